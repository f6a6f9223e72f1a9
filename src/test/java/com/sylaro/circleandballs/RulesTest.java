/*
 * Rules of the game, checked by calling GamePlay, Circ and F directly rather than by touching the
 * view. newGame resets the statics through Drive.launch, gives GamePlay its own canvas, and puts
 * the board in reSet1's state. Taps then launch dots, and each dotrotate call moves the ring one
 * step. The tests read the static board, counter and score that GamePlay shares with Av.
 */
package com.sylaro.circleandballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	private Canvas canvas;

	/** A board fresh from reSet1, drawn on a canvas of its own. */
	private GamePlay newGame() {
		// Launching builds an Av first, and that Av gives the screen size the canvas is made from.
		Drive.launch();
		canvas = new Canvas(Bitmap.createBitmap(Av.screenW, Av.screenH, Bitmap.Config.ARGB_8888));
		GamePlay game = new GamePlay();
		game.reSet1();
		return game;
	}

	private static void tap(GamePlay game) {
		game.gamePlayTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	private static void assertFreshBoard(GamePlay game) {
		// A fresh board has counter 4, nine dots in the shared list, four ring dots a quarter turn
		// apart starting at 45 degrees, and no play started.
		assertEquals(4, CreateDot.counter);
		assertEquals(9, GamePlay.ocreatedot.size());
		assertEquals(Arrays.asList(45f, 135f, 225f, 315f), game.rotationdot);
		assertEquals(0, GamePlay.startplaycounter);
	}

	@Test
	public void circContainsOnlyPointsStrictlyInsideAndTouchingCirclesIntersect() {
		Circ circ = new Circ(0, 0, 10);
		// (6, 7) is √85 ≈ 9.2 from the centre, so it is inside; (10, 0) lies on the edge, so it is
		// not. Radii 10 and 5 touch at a centre distance of 15, which counts as intersecting; at
		// 16 they do not.
		assertTrue(circ.contains(6, 7));
		assertFalse(circ.contains(10, 0));
		assertTrue(circ.intersects(new Circ(15, 0, 5)));
		assertFalse(circ.intersects(new Circ(16, 0, 5)));
	}

	@Test
	public void fScalesTheReferenceScreenInIntegerMath() {
		int w = Av.screenW, h = Av.screenH;
		try {
			// On 720 by 1280, 150 and 200 scale to 337 and 533, with the fractions dropped rather
			// than rounded.
			Av.screenW = 720;
			Av.screenH = 1280;
			assertEquals(337f, F.wf(150), 0);
			assertEquals(533f, F.hf(200), 0);
		} finally {
			Av.screenW = w;
			Av.screenH = h;
		}
	}

	@Test
	public void dotsTurnFasterInBandsOfFiveAndSlowerBehindABallColouredDot() {
		GamePlay game = newGame();
		// Steps per frame: 1 below score 5, 1.25 from 5 to 10, then a quarter more per band of
		// five, reaching 2.5 from 31. Score 90 shows the cap. The last case, score 7, would step
		// 1.25 but steps 1 once the dot at index counter - 1 has the ball colour.
		int[] scores = { 4, 5, 10, 11, 16, 21, 26, 30, 31, 90, 7 };
		float[] steps = { 1, 1.25f, 1.25f, 1.5f, 1.75f, 2, 2.25f, 2.25f, 2.5f, 2.5f, 1 };
		for (int i = 0; i < scores.length; i++) {
			if (i == scores.length - 1) {
				GamePlay.ocreatedot.get(CreateDot.counter - 1).colordot = Av.ctx.getResources().getColor(R.color.ballcolor);
			}
			Av.score = scores[i];
			float before = game.rotationdot.get(0);
			// Both calls make up one frame. The step is read from the first ring dot's angle.
			game.circleRotate(canvas);
			game.dotrotate(canvas);
			assertEquals("score " + scores[i], steps[i], game.rotationdot.get(0) - before, 0.001);
		}
	}

	@Test
	public void aRedDotLandingOnAnotherRemovesBothAndScoresOneMore() {
		GamePlay game = newGame();
		// the dot that starts at 315 degrees turns to 355, next to where a launched dot lands
		for (int i = 0; i < 40; i++) {
			game.dotrotate(canvas);
		}
		// The dot at index counter, the next to be launched, is made red. After 40 steps the ring
		// stands at 85, 175, 265 and 355. The tap scores 1, and the landing scores one more and
		// removes the 356-degree dot. That leaves the others one step on.
		GamePlay.ocreatedot.get(CreateDot.counter).colordot = Color.RED;
		tap(game);
		game.dotrotate(canvas);
		assertEquals(2, Av.score);
		assertEquals(Arrays.asList(86f, 176f, 266f), game.rotationdot);
		// btouchgameover stays false after a red landing.
		assertFalse(game.btouchgameover);
	}

	@Test
	public void reSetKeepsTheGameOverScreenReSet1GoesHomeAndOnlyAHigherScoreIsSaved() {
		GamePlay game = newGame();
		// Two taps score 2. reSet saves that as the best and resets the board, but keeps the
		// game-over screen with the home and game pages off.
		tap(game);
		tap(game);
		game.reSet();
		assertTrue(Av.isGameOver);
		assertFalse(Av.isHomePage || Av.isGamePage);
		assertFreshBoard(game);
		assertEquals(2, MainActivity.bscore);

		tap(game);
		// A score of 1 is below the best of 2, so reSet1 does not save it. reSet1 goes home and
		// leaves a fresh board again.
		Av.score = 1;
		game.reSet1();
		assertTrue(Av.isHomePage);
		assertFalse(Av.isGameOver);
		assertFreshBoard(game);
		assertEquals(2, MainActivity.bscore);
	}
}
