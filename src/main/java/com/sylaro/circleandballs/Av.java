/*
 * Draws and handles touch for every screen of the game on one SurfaceView, choosing the screen
 * from the public static flags. draw and onTouchEvent test those flags in the same fixed order, so
 * only the first true flag's screen is drawn or touched. The other classes read the static
 * screenW, screenH, score and ctx directly. surfaceCreated hands the holder and this view to a
 * GameThread.
 */
package com.sylaro.circleandballs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class Av extends SurfaceView implements SurfaceHolder.Callback {
	public static SurfaceHolder mSurfaceHolder;
	private GameThread thread;
	public static Context ctx;
	/**
	 * isHomePage starts true, and the pages switch screens by setting these flags. If several are
	 * true at once, the if/else chains below act only on the earliest one: home, game, over,
	 * pause, about, then exit dialog.
	 */
	public static boolean isHomePage = true,isGamePage,isGameOver,isGamePause,isHomeAfterPause,bAboutDraw,bYesRateItNo,bMoreApps;
	 Paint unusedpaint3,usedPaint1,usedPaint2,aboutbackgroundpaint,abouttitlepaint,abouttextpaint;
	private HomePage hpo;
	private GamePlay gpo;
	private GameExit ge;

	Random r;
	/**
	 * Sizes are in pixels and are the base that F scales from; score is cleared when the home page
	 * is shown after a pause.
	 */
	public static int screenW, screenH,score;
	int hold=0;
	public Av(Context context, AttributeSet attr) {
		super(context, attr);
		unusedpaint3=new Paint();
		usedPaint1=new Paint();
		usedPaint2=new Paint();
		aboutbackgroundpaint=new Paint();
		abouttitlepaint=new Paint();
		abouttextpaint=new Paint();

		// Kept static so other classes can load strings and assets and start activities.
		ctx = context;
		getHolder().addCallback(this);
		setFocusable(true);
		// screenW and screenH are read before the pages are built, since HomePage, GamePlay and
		// GameExit size themselves from them.
		DisplayMetrics dm=context.getResources().getDisplayMetrics();
		screenW=dm.widthPixels;
		screenH=dm.heightPixels;
		hpo = new HomePage();
		gpo = new GamePlay(); 
		ge = new GameExit();
	}// end of constructor


	@Override
	public void draw(Canvas canvas) {
		try {
			 
		if (isHomePage) {
			hpo.homeDraw(canvas);
			hpo.CircleRotateOnHomePage(canvas);
			// The reset runs on one frame only, because the flag is cleared straight after.
			if(isHomeAfterPause){
				gpo.reSet1();
				score = 0;
				isHomeAfterPause = false;
			} 
		} else if (isGamePage) {
			gpo.circleRotate(canvas);
			gpo.dotrotate(canvas);
		} 
		else if (isGameOver) {
			// This runs on every frame while the game-over screen is up, not only once.
			gpo.reSet();
			hpo.gameoverdraw(canvas);			
		}else if (isGamePause) {			
			hpo.gamepausedraw(canvas);			
		}  else if (bAboutDraw) {
			// On a 480x800 screen the title is 48 px high with its baseline at y=200 (800-600).
			// The text lines are 24 px high at y=266, 290, 314 and 338, that is screenH/3 plus
			// steps of screenW/20.
			aboutbackgroundpaint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, screenW, screenH, aboutbackgroundpaint);
	
			abouttitlepaint.setTypeface(MainActivity.tf);
			abouttitlepaint.setColor(Color.BLACK);
			abouttitlepaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			abouttitlepaint.setTextSize(screenW / 10);
			
			canvas.drawText(ctx.getString(R.string.ABOUT), (screenW / 2) - abouttitlepaint.measureText(ctx.getString(R.string.ABOUT)) / 2,
	 
					screenH - screenH * 3 / 4, abouttitlepaint);
			abouttextpaint.setTypeface(MainActivity.tf);
			abouttextpaint.setColor(Color.BLACK);
			abouttextpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			abouttextpaint.setTextSize(screenW / 20);
			canvas.drawText(ctx.getString(R.string.app_name), (screenW / 2)- abouttextpaint.measureText(ctx.getString(R.string.app_name)) / 2, screenH / 3	, abouttextpaint);

			canvas.drawText("License Version 1.1", (screenW / 2) - abouttextpaint.measureText("License Version 1.1") / 2, (screenH / 3) + screenW / 20, abouttextpaint);
			
			canvas.drawText("Powered by Sample Works", (screenW / 2)- abouttextpaint.measureText("Powered by Sample Works") / 2, (screenH / 3) + (screenW / 20) * 2, abouttextpaint);
 
			canvas.drawText("Email:contact@sampleworks.example", (screenW / 2)- abouttextpaint.measureText("Email:contact@sampleworks.example") / 2, (screenH / 3) + (screenW / 20) * 3, abouttextpaint);
		}
		
		else if (bYesRateItNo) {
			// The exit dialog is drawn on top of the home page.
			hpo.homeDraw(canvas);
			ge.drawexitgame(canvas);
		}
		
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try 
		{	
		// The order matches draw, but there is no branch for the about page, so touches there are
		// not passed to any screen.
		if (isHomePage) {
			hpo.playTouch(event);
			hpo.helpabouttouch(event);
		} else if (isGamePage) {
			gpo.gamePlayTouch(event);
		} 
		else if(isGameOver) {
			hpo.homereplaytouch(event);
		}
		else if(isGamePause) {
			hpo.homeresumetouch(event);
		}else if (bYesRateItNo) {
			ge.exitgametouch(event);
		}
		} catch (Exception e) {
			// e.g. no app opens the rating link: logged, and the touch is not claimed
			Log.e("Av", "Touch failed", e);
			return false;
		}
		// Claims the event, even when no screen handled it.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// A fresh thread is built each time, because a Java thread that has finished cannot be
		// started again.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Blocks until the thread has ended and retries the join after an interrupt, so no drawing
		// is still under way once the surface is gone.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
}
