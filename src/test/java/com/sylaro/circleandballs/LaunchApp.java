package com.sylaro.circleandballs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host here: launches Splash, waits until it opens MainActivity, starts
 * that, and writes what Av draws to a PNG. Run only with -Dtest=LaunchApp; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// This waits up to 300 × 50 ms, 15 s, running the main looper each time so that work
		// Splash posted gets done.
		for (int i = 0; i < 300 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		// MainActivity is built from the Intent Splash started.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Bitmap frame = Drive.frame(Drive.av(main));
		// The path is relative to the working directory.
		File png = new File("target/home.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument is ignored.
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen written to " + png);
	}
}
