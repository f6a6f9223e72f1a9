package com.sylaro.circleandballs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

/** Drives the game as its user does: a launch in a fresh process, frames, taps and the Back key. */
class Drive {

	/** Launches MainActivity with the game's statics as a new process has them. */
	static MainActivity launch() {
		Av.isHomePage = true;
		// The statics outlive a test, so each launch puts back the values a new process starts
		// with.
		Av.isGamePage = Av.isGameOver = Av.isGamePause = Av.isHomeAfterPause = false;
		Av.bAboutDraw = Av.bYesRateItNo = Av.bMoreApps = false;
		Av.score = 0;
		CreateDot.counter = 4;
		MainActivity.bscore = 0;
		// GamePlay sizes its statics from the first Av's screen: touch them only once one was built
		if (Av.screenW > 0) {
			GamePlay.startplaycounter = 0;
			GamePlay.ocreatedot.clear();
			HomePage.ocreatedot1.clear();
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Av av(Activity activity) {
		return (Av) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** One frame, as GameThread draws it. */
	static Bitmap frame(Av av) {
		// The bitmap is the full Av screen size, so a pixel at any screen coordinate can be read.
		Bitmap bitmap = Bitmap.createBitmap(Av.screenW, Av.screenH, Bitmap.Config.ARGB_8888);
		av.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void tap(Av av, float x, float y) {
		av.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Plays a game that ends with a second dot landing on the first: score 2. */
	static void loseGame(Av av) {
		if (Av.isHomePage) {
			// This is the Play button: centred, screenW / 8 above the middle of the screen.
			tap(av, Av.screenW / 2, Av.screenH / 2 - Av.screenW / 8);
		}
		frame(av);
		// A tap anywhere in the game launches a dot and scores 1; the second dot scores 2.
		tap(av, 10, 10);
		frame(av);
		tap(av, 10, 10);
		// There are at most 100 frames; the loop stops at the first one that sets isGameOver.
		for (int i = 0; i < 100 && !Av.isGameOver; i++) {
			frame(av);
		}
		frame(av);
	}

	/** Whether the pixel has the colour, alpha aside. */
	static boolean colour(Bitmap bitmap, int x, int y, int rgb) {
		// Only the low 24 bits are compared, so 0xFFE65100 matches 0xE65100.
		return (bitmap.getPixel(x, y) & 0xFFFFFF) == (rgb & 0xFFFFFF);
	}
}
