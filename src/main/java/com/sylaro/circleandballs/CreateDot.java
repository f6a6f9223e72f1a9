/*
 * One ball in a list of balls. drawCreatedDots paints it until it starts rotating. goUpDot raises
 * the ball at index counter-1 toward the line hf(240) and then moves each later ball up to its
 * predecessor's dotYminus1.
 */
package com.sylaro.circleandballs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public class CreateDot {
	/**
	 * Static, so all instances share it; it also appears on screen as a number.
	 */
	static int counter = 4;
	 
	float dotX, dotY, dotYminus1, index;
	int colordot, dotcolor;
	boolean bStartRotation;

	Random rand = new Random();

	public void drawCreatedDots(Canvas canvas, int colordot, int i) {
		Paint usedpaint = new Paint();
		if (!bStartRotation) {
			MainActivity.clear.setColor(Color.BLACK);
			// Balls at index 8 or below are drawn in black, and later ones in the colour passed
			// in.
			if (i > 8)
			{
				usedpaint.setColor(colordot);
				
			}
			else
			{
				usedpaint.setColor(Color.BLACK);
			}
			usedpaint.setAntiAlias(true);
			usedpaint.setAlpha(220);
			canvas.drawCircle(dotX, dotY, GamePlay.r, usedpaint);
			MainActivity.clear.setColor(Color.WHITE);
			canvas.drawText(counter+ "",	F.wf(150), F.hf(200), MainActivity.clear);

		}

	}

	public void goUpDot(ArrayList<CreateDot> ocreatedot, ArrayList<Boolean> bcircledraw, ArrayList<Float> rotationdot) {
		// The body uses counter-1, not i, so with size 10 and counter 4 the same ball moves up to
		// six times per call.
		for (int i = counter; i < ocreatedot.size(); i++) {
			if (ocreatedot.get(counter - 1).dotY >= F.hf(240)) {
				ocreatedot.get(counter - 1).dotY -= F.hf(4);
			}
			if (ocreatedot.get(counter - 1).dotY <= F.hf(240)) {
				ocreatedot.get(counter - 1).bStartRotation = true;
				 
			}
		}

		for (int i = counter; i < ocreatedot.size(); i++)
		{
			if (ocreatedot.get(counter - 1).bStartRotation)
			{
				// Each later ball climbs 1 scaled unit per call; once at or above its own
				// dotYminus1, it snaps to its predecessor's.
				if (ocreatedot.get(i).dotY > ocreatedot.get(i - 1).dotYminus1)
				{
					ocreatedot.get(i).dotY -= F.hf(1);
				 
				} else if (ocreatedot.get(i).dotY <= ocreatedot.get(i).dotYminus1) {

					ocreatedot.get(i).dotY = ocreatedot.get(i - 1).dotYminus1;

					
				}

			}
		}
	}

}
