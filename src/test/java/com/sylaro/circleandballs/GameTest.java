/*
 * Tests of the game screen, driven through MainActivity and its Av view by Drive. Each test starts
 * from a freshly launched activity whose statics Drive has reset. It taps at positions worked out
 * from Av.screenW and Av.screenH, and draws frames with Drive.frame to move the game on. It then
 * checks the shared static flags and the colours of sampled pixels. Frames are the game's clock: a
 * game over appears only once enough frames are drawn for the second dot to land.
 */
package com.sylaro.circleandballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import games.GamesService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Button colours for the game-over and pause screens, sampled just above each button's centre.
	 * Drive.colour compares them with alpha ignored.
	 */
	static final int HOME = 0x5D4037, REPLAY = 0xF9A825, RESUME = 0x37474F;

	MainActivity main;
	Av av;
	/**
	 * Fixed once per test from the screen size. homeX is a third of the way across, rightX two
	 * thirds, and buttonY a tenth of the width below mid-height. For example, screenW 720 gives
	 * homeX 240 and rightX 480.
	 */
	int homeX, rightX, buttonY;

	@Before
	public void launch() {
		main = Drive.launch();
		av = Drive.av(main);
		homeX = Av.screenW - Av.screenW * 2 / 3;
		rightX = Av.screenW - Av.screenW / 3;
		buttonY = Av.screenH / 2 + Av.screenW / 10;
	}

	@Test
	public void playOpensTheGameWithOnlyTheBottomAd() {
		// The Play button lies an eighth of the width above mid-height, the same point
		// Drive.loseGame taps to leave home.
		Drive.tap(av, Av.screenW / 2, Av.screenH / 2 - Av.screenW / 8);
		assertTrue(Av.isGamePage);
		assertFalse(Av.isHomePage);
		assertFalse(MainActivity.adBanners.topShown);
		assertTrue(MainActivity.adBanners.bottomShown);
		// A white top-left corner marks the game page, in place of home's background colour.
		assertTrue(Drive.colour(Drive.frame(av), 5, 5, 0xFFFFFF));
	}

	@Test
	public void tapsScoreAndADotLandingOnAnotherEndsTheGame() {
		Drive.tap(av, Av.screenW / 2, Av.screenH / 2 - Av.screenW / 8);
		Drive.frame(av);
		// Each tap at the corner scores one. A frame is drawn between taps, in the same order
		// Drive.loseGame uses.
		Drive.tap(av, 10, 10);
		assertEquals(1, Av.score);
		Drive.frame(av);
		Drive.tap(av, 10, 10);
		assertEquals(2, Av.score);
		Drive.frame(av);
		// After two taps the top ad shows, but the game is still on the game page, so the loss is
		// not immediate.
		assertTrue(MainActivity.adBanners.topShown);
		assertTrue(Av.isGamePage);
		// Up to 100 frames are drawn until the second dot lands and sets isGameOver. The cap keeps
		// the loop finite.
		for (int i = 0; i < 100 && !Av.isGameOver; i++) {
			Drive.frame(av);
		}
		assertTrue(Av.isGameOver);
		assertFalse(Av.isGamePage);
		Bitmap frame = Drive.frame(av);
		// Pixels are sampled 20 above buttonY: Home is on the left third and Replay on the right.
		assertTrue(Drive.colour(frame, homeX, buttonY - 20, HOME));
		assertTrue(Drive.colour(frame, rightX, buttonY - 20, REPLAY));
	}

	@Test
	public void gameOverReplayStartsFromZeroAndHomeGoesHome() {
		Drive.loseGame(av);
		// Replay zeroes the score, the start counter and the top ad. Play goes on at once: one
		// more tap scores 1.
		Drive.tap(av, rightX, buttonY);
		assertTrue(Av.isGamePage);
		assertFalse(Av.isGameOver);
		assertEquals(0, Av.score);
		assertEquals(0, GamePlay.startplaycounter);
		assertFalse(MainActivity.adBanners.topShown);
		Drive.frame(av);
		Drive.tap(av, 10, 10);
		assertEquals(1, Av.score);

		Drive.loseGame(av);
		// Home returns to the home screen with score 0, which is recognised by the Play button's
		// colour.
		Drive.tap(av, homeX, buttonY);
		assertTrue(Av.isHomePage);
		assertFalse(Av.isGameOver);
		assertEquals(0, Av.score);
		assertTrue(Drive.colour(Drive.frame(av), Av.screenW / 2, Av.screenH / 2 - Av.screenW / 5, HomeScreenTest.PLAY));
	}

	@Test
	public void homeAfterGameOverSubmitsTheBestScoreWhenSignedIn() {
		// Tapping the leaderboard icon signs in. The board it opens is taken off the
		// started-activity queue, so the next intent read is the one from Home.
		Drive.tap(av, Av.screenW * 3 / 5, Av.screenH - Av.screenH / 6 + Av.screenW / 12);
		shadowOf(main).getNextStartedActivity();
		Drive.loseGame(av);
		Drive.tap(av, homeX, buttonY);
		// While signed in, Home after a game over submits the best score, 2, and opens the board
		// carrying it.
		Intent board = shadowOf(main).getNextStartedActivity();
		assertEquals(GamesService.ACTION_SHOW_LEADERBOARD, board.getAction());
		assertEquals(2, board.getIntExtra(GamesService.EXTRA_BEST, -1));
	}

	@Test
	public void aBestScoreIsKeptWhenTheAppStartsAgain() {
		// loseGame raises bscore from 0 to 2. Drive.launch sets bscore back to 0, and the new
		// activity's onCreate reloads it from shared preferences, so the second 2 must come from
		// the saved value.
		Drive.loseGame(av);
		assertEquals(2, MainActivity.bscore);
		Drive.launch();
		assertEquals(2, MainActivity.bscore);
	}

	@Test
	public void backPausesResumeGoesOnAndBackAgainGoesHomeWithTheBoardReset() {
		Drive.tap(av, Av.screenW / 2, Av.screenH / 2 - Av.screenW / 8);
		Drive.frame(av);
		Drive.tap(av, 10, 10);
		// Back during play pauses the game. The pause screen's right button then shows the resume
		// colour.
		Drive.back(main);
		assertTrue(Av.isGamePause);
		assertFalse(Av.isGamePage);
		assertTrue(Drive.colour(Drive.frame(av), rightX, buttonY - 20, RESUME));

		// Resume keeps the score at 1 and CreateDot.counter at 5, one above a fresh board's 4.
		// Only the bottom ad shows again.
		Drive.tap(av, rightX, buttonY);
		assertTrue(Av.isGamePage);
		assertFalse(Av.isGamePause);
		assertEquals(1, Av.score);
		assertEquals(5, CreateDot.counter);
		assertFalse(MainActivity.adBanners.topShown);
		assertTrue(MainActivity.adBanners.bottomShown);

		// The first Back pauses and the second goes home with isHomeAfterPause set. The next drawn
		// frame clears the flag and resets the board: score 0, counter 4 and nine dots, as reSet1
		// leaves them in RulesTest.
		Drive.back(main);
		Drive.back(main);
		assertTrue(Av.isHomePage);
		assertTrue(Av.isHomeAfterPause);
		Drive.frame(av);
		assertFalse(Av.isHomeAfterPause);
		assertEquals(0, Av.score);
		assertEquals(4, CreateDot.counter);
		assertEquals(9, GamePlay.ocreatedot.size());
	}
}
