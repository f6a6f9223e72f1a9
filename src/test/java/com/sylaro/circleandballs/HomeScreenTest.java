/*
 * Tests of the home screen and its exits, run on a freshly launched MainActivity. Pixels sampled
 * from frames drawn by Drive check the layout and the turning ring. Taps on the icon row check the
 * intents each one starts. Back checks the exit dialog. A proxy SurfaceHolder checks that Av's
 * surface callbacks start and stop GameThread. Positions come either from F.wf and F.hf, which
 * scale reference coordinates to the screen, or from fractions of Av.screenW and Av.screenH.
 */
package com.sylaro.circleandballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import games.GamesService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

	/**
	 * Expected background and Play button colours. GameTest and SplashTest reuse PLAY to recognise
	 * the home screen.
	 */
	static final int BACKGROUND = 0xFFF3E0, PLAY = 0xE65100;

	MainActivity main;
	Av av;
	int iconY;

	@Before
	public void launch() {
		main = Drive.launch();
		av = Drive.av(main);
		// The icon row's centre is a sixth of the height above the bottom plus a twelfth of the
		// width. On a 720 by 1280 screen that is 1280 - 213 + 60 = 1127.
		iconY = Av.screenH - Av.screenH / 6 + Av.screenW / 12;
	}

	@Test
	public void homeScreenShowsItsPartsAndTurnsTheRingEveryFrame() {
		Bitmap frame = Drive.frame(av);
		// (cx, cy) is the ring's centre in reference units, scaled to the screen. dots is the
		// radius the dots turn on: the distance from the centre down to reference y 290.
		int cx = (int) F.wf(160), cy = (int) F.hf(200), dots = (int) F.hf(290) - cy;
		assertTrue(Drive.colour(frame, 5, 5, BACKGROUND));
		assertTrue(Drive.colour(frame, cx, Av.screenH / 2 - Av.screenW / 5, PLAY));
		// A point straight above the centre, fifteen reference units inside the dot radius, lies
		// on the ring itself.
		assertTrue(Drive.colour(frame, cx, cy - (dots - (int) F.wf(15)), main.getColor(R.color.circlecolor)));
		int[] icons = { 0x1565C0, 0xAD1457, 0x6A1B9A, 0x00838F };
		for (int i = 0; i < 4; i++) {
			// Each icon is sampled 16 pixels above the row centre, at one to four fifths of the
			// width from left to right.
			assertTrue(Drive.colour(frame, Av.screenW * (i + 1) / 5, iconY - 16, icons[i]));
		}
		assertTrue(Drive.colour(frame, cx, (int) F.hf(350), main.getColor(R.color.ballcolor)));
		// The ball colour at reference y 350, and red at the point whose scaled offsets of 30 and
		// 350 are added together.
		assertTrue(Drive.colour(frame, cx, (int) (F.hf(30) + F.hf(350)), 0xFF0000));
		// The best score's text has no fixed pixel. So a ten-row band ending at three quarters of
		// the height, right of centre, is searched for any pixel in the ball colour.
		boolean bestScore = false;
		for (int x = Av.screenW / 2 + 15; x < Av.screenW; x++) {
			for (int y = Av.screenH * 3 / 4 - 10; y < Av.screenH * 3 / 4; y++) {
				bestScore |= Drive.colour(frame, x, y, main.getColor(R.color.ballcolor));
			}
		}
		assertTrue(bestScore);

		// the dot that starts at 45 degrees is at 90 degrees 45 frames later
		int d = (int) Math.round(dots * Math.sin(Math.PI / 4));
		// Before the turn, a dot covers the point down-left of the centre.
		assertFalse(Drive.colour(frame, cx - d, cy + d, BACKGROUND));
		for (int i = 0; i < 44; i++) {
			Drive.frame(av);
		}
		frame = Drive.frame(av);
		// After the turn that point is background again, and a dot sits level with the centre on
		// its left.
		assertTrue(Drive.colour(frame, cx - d, cy + d, BACKGROUND));
		assertFalse(Drive.colour(frame, cx - dots, cy, BACKGROUND));
	}

	/**
	 * Set before the Av below is built; that Av's getHolder override returns it.
	 */
	static SurfaceHolder holder;

	@Test
	public void surfaceCreatedStartsTheRenderLoopAndSurfaceDestroyedStopsIt() throws Exception {
		AtomicInteger posted = new AtomicInteger();
		Bitmap screen = Bitmap.createBitmap(Av.screenW, Av.screenH, Bitmap.Config.ARGB_8888);
		// The proxy answers lockCanvas with a canvas on the screen bitmap and counts each
		// unlockCanvasAndPost. Every other method returns null.
		holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						return new Canvas(screen);
					}
					if (method.getName().equals("unlockCanvasAndPost")) {
						posted.incrementAndGet();
					}
					return null;
				});
		Av surface = new Av(main, null) {
			@Override
			public SurfaceHolder getHolder() {
				return holder;
			}
		};
		// The loop runs on its own thread. The test polls up to 250 times at 20 ms, about five
		// seconds, for three posted frames.
		surface.surfaceCreated(holder);
		for (int i = 0; i < 250 && posted.get() < 3; i++) {
			Thread.sleep(20);
		}
		// After surfaceDestroyed the count must not change over a further 100 ms. The last frame
		// left on the bitmap is the home screen with its Play button.
		surface.surfaceDestroyed(holder);
		int frames = posted.get();
		assertTrue(frames >= 3);
		Thread.sleep(100);
		assertEquals(frames, posted.get());
		assertTrue(Drive.colour(screen, Av.screenW / 2, Av.screenH / 2 - Av.screenW / 5, PLAY));
	}

	@Test
	public void aboutIconShowsAboutAndBackReturnsHome() {
		// The icon at four fifths opens the about screen, whose white background replaces home's.
		// Back returns home.
		Drive.tap(av, Av.screenW * 4 / 5, iconY);
		assertTrue(Av.bAboutDraw);
		assertFalse(Av.isHomePage);
		assertTrue(Drive.colour(Drive.frame(av), 5, 5, 0xFFFFFF));

		Drive.back(main);
		assertTrue(Av.isHomePage);
		assertFalse(Av.bAboutDraw);
		assertTrue(Drive.colour(Drive.frame(av), 5, 5, BACKGROUND));
	}

	@Test
	public void leaderboardIconSignsInAndShowsTheBoard() {
		// GamesService starts signed out. The icon at three fifths signs in and starts the board
		// named by LEADERBOARD_ID.
		assertFalse(main.isSignedIn());
		Drive.tap(av, Av.screenW * 3 / 5, iconY);
		assertTrue(main.isSignedIn());
		Intent board = shadowOf(main).getNextStartedActivity();
		assertEquals(GamesService.ACTION_SHOW_LEADERBOARD, board.getAction());
		assertEquals(MainActivity.LEADERBOARD_ID, board.getStringExtra(GamesService.EXTRA_BOARD));
	}

	@Test
	public void moreAppsIconOpensTheDefaultUrl() {
		// The icon at two fifths views DefaultData.defaultUrl.
		Drive.tap(av, Av.screenW * 2 / 5, iconY);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(DefaultData.defaultUrl, view.getDataString());
	}

	@Test
	public void shareIconOffersTheRateUrlAsText() {
		// The icon at one fifth shares DefaultData.RateUrl as plain text, through a chooser titled
		// "Share via".
		Drive.tap(av, Av.screenW / 5, iconY);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(DefaultData.RateUrl, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOnHomeShowsTheExitDialogWhoseCancelAndRateWork() {
		// Back on home opens the exit dialog, which covers the point an eighth of the way across
		// at mid-height.
		Drive.back(main);
		assertTrue(Av.bYesRateItNo);
		assertFalse(Av.isHomePage);
		assertFalse(Drive.colour(Drive.frame(av), Av.screenW / 8, Av.screenH / 2, BACKGROUND));

		// The dialog's buttons lie 5 pixels above five sevenths of the height. The one near the
		// right edge cancels back to home. The one at the centre views RateUrl and leaves the
		// dialog up.
		int buttons = Av.screenH * 5 / 7 - 5;
		Drive.tap(av, Av.screenW - Av.screenW / 16 - 5, buttons);
		assertTrue(Av.isHomePage);
		assertFalse(Av.bYesRateItNo);

		Drive.back(main);
		Drive.tap(av, Av.screenW / 2, buttons);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(DefaultData.RateUrl, rate.getDataString());
		assertTrue(Av.bYesRateItNo);

		// no app opens the link: the tap is not reported handled, and the error is logged
		shadowOf(main.getApplication()).checkActivities(true);
		// checkActivities(true) makes the shadow application fail any start that no activity can
		// handle, so this same tap now reaches that failure.
		assertFalse(av.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, Av.screenW / 2, buttons, 0)));
		assertFalse(ShadowLog.getLogsForTag("Av").isEmpty());
	}
}
