package com.sylaro.circleandballs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import ads.AdBanners;
import games.GamesService;

/**
 * Holds the Av game view, the fonts and paint it draws with, the best score, the ad banners and
 * the games service (sign-in and leaderboard).
 */
public class MainActivity extends Activity {

	public static Typeface tf, tf1;
	public static Paint clear = new Paint();
	public static int bscore;
	public static AdBanners adBanners;

	static final String LEADERBOARD_ID = "best_score";
	private static final String PREFS = "state", BEST_SCORE = "bscore";

	private GamesService games;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		tf = Typeface.createFromAsset(getAssets(), "Russo_One.ttf");
		tf1 = Typeface.create(tf, Typeface.BOLD);
		adBanners = new AdBanners();
		games = new GamesService();
		// The fonts, banners, games service and best score are all set before setContentView
		// builds the layout.
		getState();

		setContentView(R.layout.main);
	}

	/** Loads the saved best score into bscore. */
	public void getState() {
		bscore = getSharedPreferences(PREFS, MODE_PRIVATE).getInt(BEST_SCORE, 0);
	}

	/** Makes a score above the best the new best, and saves it. */
	public void saveState() {
		// Only a strictly higher score is saved; a tie writes nothing. apply writes to disk in the
		// background.
		if (Av.score > bscore) {
			bscore = Av.score;
			SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
			editor.putInt(BEST_SCORE, bscore);
			editor.apply();
		}
	}

	public void checkGooglPlayService() {
		if (!games.isAvailable()) {
			Toast.makeText(this, "Games service is not available", Toast.LENGTH_LONG).show();
		}
	}

	public void beginUserInitiatedSignIn() {
		games.signIn();
	}

	public boolean isSignedIn() {
		return games.isSignedIn();
	}

	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivity(games.getLeaderboardIntent(LEADERBOARD_ID));
		} else {
			Toast.makeText(this, "Sign in to see the leaderboard", Toast.LENGTH_LONG).show();
		}
	}

	public void submitScoreAndShowLeaderBoard() {
		// This sends bscore, the saved best, not the score of the game just played.
		games.submitScore(LEADERBOARD_ID, bscore);
		onShowLeaderboardsRequested();
	}

	/*
	 * Back moves between the screens: game to pause, pause to home (board reset), about to home,
	 * home to the exit dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts; repeats from a held key go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (Av.isGamePage) {
				Av.isGamePage = false;
				Av.isGamePause = true;
				return true;
			} else if (Av.isGamePause) {
				Av.isGamePause = false;
				Av.isHomePage = true;
				// isHomeAfterPause leaves the board reset to the next home frame, not to this key
				// press.
				Av.isHomeAfterPause = true;
				return true;
			} else if (Av.bAboutDraw) {
				Av.bAboutDraw = false;
				Av.isHomePage = true;
				return true;
			} else if (Av.isHomePage) {
				Av.isHomePage = false;
				Av.bYesRateItNo = true;
				return true;
			}
		}
		// Keys other than Back, and Back on the screens above the if chain skips, end up here.
		return super.onKeyDown(keyCode, event);
	}
}
