package com.sylaro.circleandballs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * Shows a progress bar that fills over about 5 seconds (100 steps of 50 ms), then opens
 * MainActivity unless the user confirmed exit.
 */
public class Splash extends Activity {

	private ProgressBar progressBar;
	private volatile int progressStatus = 0;
	private Handler handler = new Handler();
	/**
	 * Static, so it persists across Splash instances in the same process; a second launch starts
	 * at or near 100 and skips most of the wait.
	 */
	private static int progress = 0;
	public volatile boolean isClosed;

	// splash screen implementation

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// keep the screen from turning off
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.splash);
		isClosed = false;
		progressBar = findViewById(R.id.progressBar1);
		// The old drawable bounds are captured and reapplied, because the replacement drawable
		// would otherwise have empty bounds and not show.
		Rect bounds = progressBar.getProgressDrawable().getBounds();

		progressBar.setProgressDrawable(this.getResources().getDrawable(R.layout.progress));
		progressBar.getProgressDrawable().setBounds(bounds);

		thread();

	}

	public void thread() {
		new Thread(new Runnable() {
			// fills the progress bar, then opens the main activity

			public void run() {

				// progressStatus and isClosed are written by both the worker thread and the UI thread
				// (the exit dialog), so both are volatile; a confirmed exit ends the loop.
				while (progressStatus < 100 && !isClosed) {

					progressStatus = doSomeWork();
					// Update the progress bar
					handler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressStatus);
						}
					});
				}
				handler.post(new Runnable() {
					public void run() {
						// isClosed is set by the exit dialog, so a confirmed exit only finishes
						// this activity and does not start the game.
						if (!isClosed) {
							Intent i = new Intent(Splash.this, com.sylaro.circleandballs.MainActivity.class);
							startActivity(i);
						}

						progressBar.setVisibility(View.INVISIBLE);
						finish();
					}

				});
			}

			private int doSomeWork() {
				try {
					// ---simulate doing some work---
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				return ++progress;
			}
		}).start();
	}

	/*
	 * Alert Box to confirm exit from the Application
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero ignores auto-repeat from a held key, so only one dialog opens per
		// press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to Exit? ");
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					isClosed = true;
					// isClosed ends the worker loop on its next check, so it stops stepping the
					// bar after exit.
					progressStatus = 100;
					finish();

				}
			});

			alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			alertbox.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);

		}
	}
}
