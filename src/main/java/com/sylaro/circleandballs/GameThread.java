package com.sylaro.circleandballs;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop started by Av.surfaceCreated: while running, it draws one frame of the Av onto the
 * holder's canvas and posts it.
 */
public class GameThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private Av av;
	/**
	 * volatile, so that setRunning(false) from another thread ends the loop at its next check.
	 */
	private volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, Av av) {
		this.surfaceHolder = surfaceHolder;
		this.av = av;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = surfaceHolder.lockCanvas();
			// lockCanvas gives null while the surface cannot be drawn on; that pass draws nothing
			// and the loop tries again.
			if (canvas != null) {
				try {
					synchronized (surfaceHolder) {
						av.draw(canvas);
					}
				} finally {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
