/*
 * Scales a 320x480 layout to the screen in integer arithmetic: wf(150) at width 480 gives 225.
 */
package com.sylaro.circleandballs;

public class F {

	public static float wf(int xf)
	{
		return Av.screenW*xf/320;
	}

	
	public static float hf(int yf)
	{
		return Av.screenH*yf/480;
	}
}
