/*
 * Static values joined into web addresses when the class loads; GameExit opens RateUrl.
 */
package com.sylaro.circleandballs;

public class DefaultData {
	

	static  public int cid = 10003;
	  static public String score_row = "10";
	  static public String pid_game = "926";
	  static public String RateUrl="http://www.appportal.example/wap/index.aspx?Cid="+cid+"&Appid="+pid_game;
	  static public String defaultUrl="http://www.appportal.example/wap/index.aspx?Cid="+cid;
	  
	  

}
