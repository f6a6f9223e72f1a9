/*
 * Shows an exit dialog with three text buttons in a row at 5/7 of the screen height, and handles
 * their taps. Yes ends the process. Cancel returns to the home page by setting the flags in Av.
 * Rate it opens DefaultData.RateUrl. The constructor reads Av.screenW and Av.ctx, so it needs Av's
 * constructor to have set them.
 */
package com.sylaro.circleandballs;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

public class GameExit {

	/**
	 * Static, and also sets the height of the tap boxes.
	 */
	static int exittextsize;
	Paint pexit = new Paint();
	Typeface tf;
	static Paint pcolored;

	public GameExit() {
		exittextsize = Av.screenW / 17;
		pcolored = new Paint();
		pexit.setColor(Color.LTGRAY);
		pexit.setAlpha(200);
		pcolored.setColor(Color.BLACK);
		pcolored.setTextSize(exittextsize);
		pcolored.setFlags(Paint.ANTI_ALIAS_FLAG);
		tf = Typeface.createFromAsset(Av.ctx.getAssets(),
				"Russo_One.ttf");
	}

	public void drawexitgame(Canvas canvas) {
		pcolored.setTypeface(tf);

		// The panel is inset 1/16 of the width at each side and runs from 1/4 to 3/4 of the
		// height.
		canvas.drawRoundRect(new RectF(Av.screenW / 16, Av.screenH / (4), Av.screenW
				- Av.screenW / 16, Av.screenH - Av.screenH / 4), Av.screenW / 16, Av.screenH / 16, pexit);
		canvas.drawText(Av.ctx.getString(R.string.wantexit),
				Av.screenW / 2 - pcolored.measureText(Av.ctx.getString(R.string.wantexit)) / (2), Av.screenH * 3 / 8, pcolored);
		canvas.drawText(
				Av.ctx.getString(R.string.yes),
				Av.screenW / 6 - pcolored.measureText(Av.ctx.getString(R.string.yes)) / 2, Av.screenH * 5 / 7, pcolored);
		canvas.drawText(Av.ctx.getString(R.string.rateit),
				Av.screenW / 2
						- pcolored.measureText(Av.ctx.getString(R.string.rateit) + " ") / 2, Av.screenH * 5 / 7, pcolored);
		canvas.drawText(
				Av.ctx.getString(R.string.cancel),
				Av.screenW - Av.screenW / 5 - pcolored.measureText(Av.ctx.getString(R.string.cancel)) / 2, Av.screenH * 5 / 7, pcolored);

	}

	public void exitgametouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each tap box runs from 1.5 text heights above the baseline to 0.5 below it. At
			// 480x800 the text is 28 px and the baseline 571, so the box spans y 529 to 585. The
			// yes box starts at the panel's left edge.
			Rect r1 = new Rect(Av.screenW / 16, (int) (Av.screenH * 5 / 7 - (1.5 * exittextsize)),
					(int) (Av.screenW / 6 + pcolored.measureText(Av.ctx.getString(R.string.yes)) / 2), (int) (Av.screenH * 5 / 7 + (0.5 * exittextsize)));
			if (r1.contains((int) (event.getX()), (int) (event.getY()))) {
				// Ends the process at once, without going through the normal activity shutdown.
				System.exit(0);
			}

			Rect r2 = new Rect(	(int) (Av.screenW - Av.screenW / 5 - pcolored.measureText(Av.ctx.getString(R.string.cancel)) / 2), (int) (Av.screenH * 5 / 7 - (1.5 * exittextsize)),
					Av.screenW - Av.screenW / 16, (int) (Av.screenH * 5 / 7 + (0.5 * exittextsize)));
			if (r2.contains((int) (event.getX()), (int) (event.getY()))) {

				 // isHomePage alone would already win, since draw checks it first; clearing
				 // bYesRateItNo as well stops the dialog from coming back later.
				 Av.isHomePage = true;
				Av.bYesRateItNo=false;

			}
			
			
			
			
			
			Rect r3 = new Rect((int) (Av.screenW / 2 - pcolored.measureText(Av.ctx.getString(R.string.rateit)) / 2), (int) (Av.screenH * 5 / 7 - (1.5 * exittextsize)),
					(int) (Av.screenW / 2 + pcolored.measureText(Av.ctx.getString(R.string.rateit)) / 2), (int) (Av.screenH * 5 / 7 + (0.5 * exittextsize)));
			if (r3.contains((int) (event.getX()), (int) (event.getY()))) {

				 Intent in = new Intent(Intent.ACTION_VIEW,Uri.parse(DefaultData.RateUrl));
				 
				 
					// If no app can open the address, the exception reaches Av.onTouchEvent, which
					// logs it.
					Av.ctx.startActivity(in);
					
			}

		}

	}

}
