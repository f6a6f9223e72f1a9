/*
 * Tests of Splash, the launch screen, through Robolectric. It fills a progress bar over time, then
 * starts MainActivity and finishes; Back asks whether to exit. Each test first zeroes Splash's
 * static count by reflection. Time is passed with idleFor, which sleeps in real time and then runs
 * the main looper's queue, so the bar's progress depends on wall-clock waits.
 */
package com.sylaro.circleandballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

	/** Splash's bar count is static: a new process starts it at 0. */
	@Before
	public void freshProcess() throws Exception {
		Field progress = Splash.class.getDeclaredField("progress");
		progress.setAccessible(true);
		progress.setInt(null, 0);
	}

	/**
	 * Waits the given real time, then runs everything queued on the main looper.
	 */
	private static void idleFor(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Back opens the exit dialog. The test checks its message, clicks the chosen button and runs
	 * what the click queued.
	 */
	private static void answer(Splash splash, int button) {
		Drive.back(splash);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit? ", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void barFillsOverFiveSecondsThenTheHomeScreenOpens() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The window is full screen and the bar's drawable is layered.
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ProgressBar bar = splash.findViewById(R.id.progressBar1);
		assertTrue(bar.getProgressDrawable() instanceof LayerDrawable);

		// One second in, the bar is part filled and nothing has been started. Polling then waits
		// up to 300 × 50 ms, fifteen seconds, for the start.
		idleFor(1000);
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < 100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNull(next);
		for (int i = 0; i < 300 && next == null; i++) {
			idleFor(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// When MainActivity is started, the bar is full and Splash is finishing. Starting that
		// intent shows home, recognised by the Play button's colour.
		assertEquals(100, bar.getProgress());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(Av.isHomePage);
		assertTrue(Drive.colour(Drive.frame(Drive.av(main)), Av.screenW / 2, Av.screenH / 2 - Av.screenW / 5, 0xE65100));
	}

	@Test
	public void backAsksToExitNoGoesOnYesNeverOpensTheGame() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ProgressBar bar = splash.findViewById(R.id.progressBar1);

		// The neutral answer lets the bar keep growing, and Splash does not finish.
		answer(splash, DialogInterface.BUTTON_NEUTRAL);
		idleFor(300);
		int progress = bar.getProgress();
		idleFor(300);
		assertTrue(bar.getProgress() > progress);
		assertFalse(splash.isFinishing());

		// The positive answer finishes Splash. Nothing is started afterwards.
		answer(splash, DialogInterface.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
		idleFor(300);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// the bar stops where it was
		progress = bar.getProgress();
		idleFor(300);
		assertEquals(progress, bar.getProgress());
	}
}
