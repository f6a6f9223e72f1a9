/*
 * Draws the home, game-over and pause screens and turns taps on their buttons into screen changes
 * by setting the static Av page flags (isHomePage, isGamePage, isGameOver, isGamePause). The
 * constructor loads and scales every bitmap once, so it must run before any draw or touch method.
 * Each touch method rebuilds its hit circles from the same arithmetic its draw method uses to
 * place the bitmaps, so a layout change must be made in both places. CircleRotateOnHomePage moves
 * four dots around a ring by a fixed step per call, so their speed follows the rate at which it is
 * called.
 */
package com.sylaro.circleandballs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.ArrayList;

public class HomePage {
	/**
	 * Static, so shared by every HomePage; each constructor run inserts nine more entries at
	 * indices 0 to 8, ahead of any existing ones.
	 */
	static ArrayList<CreateDot> ocreatedot1=new ArrayList<CreateDot>();
	static ArrayList<Paint>dotPaints=new ArrayList<Paint>();

	/**
	 * Parallel lists indexed by dot: a draw flag and an angle in degrees. The four angles start 90
	 * degrees apart, so the dots are spread evenly around the ring.
	 */
	ArrayList<Boolean> bcircledraw1 = new ArrayList<Boolean>();
	ArrayList<Float> rotationdot1 = new ArrayList<Float>();
	Paint gameOverBackgroundPaint = new Paint();
	Paint gameOverButtonPaint = new Paint();
	Paint gameOverTitlePaint = new Paint();
	Paint gameOverScorePaint = new Paint();
	Paint gameOverLabelPaint = new Paint();

	Paint pauseBackgroundPaint = new Paint();
	Paint pauseButtonPaint = new Paint();
	Paint pauseTitlePaint = new Paint();
	Paint pauseScorePaint = new Paint();
	Paint pauseLabelPaint = new Paint();
	Paint pbscore = new Paint();
	Paint pblack = new Paint();
	Paint pwhite = new Paint();
	Paint pred = new Paint();
	Paint pballonHomePageGreen = new Paint();
	Paint pballonHomePageRed = new Paint();
	Paint smallcirccol = new Paint();

	/**
	 * Degrees added to each dot's angle per call of CircleRotateOnHomePage.
	 */
	private float changeangle = 1;
	/**
	 * A dot is always drawn at (x, y) on an unrotated canvas; rotation places it on the ring, and
	 * the ring radius is derived from y.
	 */
	private int x = (int) F.wf(160);
	private int y = (int) F.hf(290);
	private int r = (int) F.wf(10);

	private Bitmap image;
	private int radius;
	private Bitmap background, play, leaderboard, about, moreapps, share, home, replay, resume;

	public HomePage() {
		bcircledraw1.add(true);
		bcircledraw1.add(true);
		bcircledraw1.add(true);
		bcircledraw1.add(true);
		rotationdot1.add(45f);
		rotationdot1.add(135f);
		rotationdot1.add(225f);
		rotationdot1.add(315f);
		int i;

		for (i = 0; i < 9; i++) {
			ocreatedot1.add(i, new CreateDot());
			dotPaints.add(i, new Paint());
		}

		// The wheel is scaled to a square, so its width and height are equal and radius is half of
		// either.
		image = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.wheel);
		image = Bitmap.createScaledBitmap(image, (int) F.wf(150), (int) F.wf(150), true);
		radius = image.getWidth() / 2;
		// Only indices 0 to 3 get positions and bStartRotation = true; entries 4 to 8 keep
		// CreateDot's defaults. Dots 0 and 2 share a Y, dot 1 sits one radius lower and dot 3 one
		// radius higher.
		for (i = 0; i < ocreatedot1.size(); i++) {
			if (i < 4) {
				if (i == 0) {
					ocreatedot1.get(0).dotX = F.wf(150);
					ocreatedot1.get(0).dotY = F.hf(75) + image.getWidth() / 2 + (radius * 0);
					ocreatedot1.get(0).bStartRotation = true;
					ocreatedot1.get(0).colordot = Color.BLACK;
				} else if (i == 1) {
					ocreatedot1.get(1).dotX = F.wf(150);
					ocreatedot1.get(1).dotY = F.hf(75) + image.getWidth() / 2 + (radius * 1);
					ocreatedot1.get(1).bStartRotation = true;
					ocreatedot1.get(1).colordot = Color.BLACK;
				} else if (i == 2) {
					ocreatedot1.get(2).dotX = F.wf(150);
					ocreatedot1.get(2).dotY = F.hf(75) + image.getWidth() / 2 + (radius * 0);
					ocreatedot1.get(2).bStartRotation = true;
					ocreatedot1.get(2).colordot = Color.BLACK;
				} else if (i == 3) {
					ocreatedot1.get(3).dotX = F.wf(150);
					ocreatedot1.get(3).dotY = F.hf(75) + image.getWidth() / 2 + (radius * -1);
					ocreatedot1.get(3).bStartRotation = true;
					ocreatedot1.get(3).colordot = Color.BLACK;
				}

			}
		}

		// The background fills the screen; play is W/4 square, the bottom-row icons W/6 and home,
		// replay and resume W/5. The touch methods rely on these icons being square.
		background = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.background);
		background = Bitmap.createScaledBitmap(background, Av.screenW, Av.screenH, true);
		play = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.play);
		play = Bitmap.createScaledBitmap(play, Av.screenW / 4, Av.screenW / 4, true);

		leaderboard = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.leaderboard);
		leaderboard = Bitmap.createScaledBitmap(leaderboard, Av.screenW / 6, Av.screenW / 6, true);

		about = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.about);
		about = Bitmap.createScaledBitmap(about, Av.screenW / 6, Av.screenW / 6, true);

		moreapps = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.moreapps);
		moreapps = Bitmap.createScaledBitmap(moreapps, Av.screenW / 6, Av.screenW / 6, true);

		share = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.share);
		share = Bitmap.createScaledBitmap(share, Av.screenW / 6, Av.screenW / 6, true);

		home = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.home);
		home = Bitmap.createScaledBitmap(home, Av.screenW / 5, Av.screenW / 5, true);
		replay = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.replay);
		replay = Bitmap.createScaledBitmap(replay, Av.screenW / 5, Av.screenW / 5, true);
		resume = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.resume);
		resume = Bitmap.createScaledBitmap(resume, Av.screenW / 5, Av.screenW / 5, true);

	}

	public void CircleRotateOnHomePage(Canvas c) {

		Paint pwhite = new Paint();
		pwhite.setColor(Color.WHITE);
		pwhite.setAntiAlias(true);
		pwhite.setAntiAlias(true);

		pred.setStyle(Paint.Style.STROKE);
		pred.setStrokeWidth(F.wf(10));
		pred.setColor(Color.RED);
		pred.setColor(Av.ctx.getResources().getColor(R.color.circlecolor));
		// Ring radius is y - F.hf(200) - F.wf(15): the distance from the ring centre down to the
		// dot's y, less F.wf(15).
		c.drawCircle(F.wf(160), F.hf(200), (y - F.hf(200)) - F.wf(15), pred);

		// thin borders inside and outside the ring
		pblack.setColor(Color.BLACK);
		pblack.setStyle(Paint.Style.STROKE);
		pblack.setStrokeWidth(F.wf(1));
		pblack.setAntiAlias(true);
		pblack.setAlpha(180);
		// The stroke is F.wf(10) wide, so circles at radius -F.wf(5) and +F.wf(5) trace its inner
		// and outer edges.
		c.drawCircle(F.wf(160), F.hf(200), ((y - F.hf(200)) - F.wf(15) - F.wf(5)), pblack);
		c.drawCircle(F.wf(160), F.hf(200), ((y - F.hf(200)) - F.wf(15) + F.wf(5)), pblack);

		pblack.setTextSize(40);

		for (int i = 0; i < bcircledraw1.size(); i++) {

			// A dot is drawn only when both its draw flag and its bStartRotation are true; only
			// indices 0 to 3 are read, because bcircledraw1 holds four entries.
			if (bcircledraw1.get(i) == true && ocreatedot1.get(i).bStartRotation == true) {

				// save/restore keeps each dot's rotation from carrying into the next dot and into
				// later drawing.
				c.save();
				// Rotating the canvas about the ring centre moves the same fixed (x, y) to that
				// dot's angle on the ring.
				c.rotate(rotationdot1.get(i), F.wf(160), F.hf(200));
				smallcirccol.setAntiAlias(true);

				smallcirccol.setAlpha(220);
				c.drawCircle(x, y, r, smallcirccol);

				System.out.println();

				// Wraps the angle before stepping it. With a step of 1, an angle of 360 becomes 0
				// and then 1, so stored angles stay between 1 and 360.
				if ((rotationdot1.get(i)) == 360) {

					rotationdot1.set(i, 0f);
				}
				if (rotationdot1.get(i) > 360) {

					rotationdot1.set(i, rotationdot1.get(i) - 360);
				}

				rotationdot1.set(i, rotationdot1.get(i) + changeangle);

				c.restore();
			}

		}
	}

	public void homeDraw(Canvas c) {

		// The background is drawn first so everything after it is painted over it.
		c.drawBitmap(background, 0, 0, null);
		// Play is centred horizontally, with its bottom edge at the vertical middle of the screen.
		c.drawBitmap(play, Av.screenW / 2 - (play.getWidth() / 2), Av.screenH / 2 - play.getHeight(), null);

		// Bottom row: share, moreapps, leaderboard and about sit at 1/5, 2/5, 3/5 and 4/5 of the
		// width. helpabouttouch rebuilds these positions.
		c.drawBitmap(leaderboard, ((Av.screenW * 3) / 5) - (leaderboard.getWidth() / 2), Av.screenH - (Av.screenH / 6), null);
		c.drawBitmap(about, ((Av.screenW * 4) / 5) - (about.getWidth() / 2), Av.screenH - (Av.screenH / 6), null);
		c.drawBitmap(moreapps, ((Av.screenW * 2) / 5) - (moreapps.getWidth() / 2), Av.screenH - (Av.screenH / 6), null);
		c.drawBitmap(share, ((Av.screenW * 1) / 5) - (share.getWidth() / 2), Av.screenH - (Av.screenH / 6), null);

		pbscore.setTextSize(Av.screenW / 20);
		pbscore.setAntiAlias(true);
		pbscore.setColor(Av.ctx.getResources().getColor(R.color.ballcolor));
		pbscore.setTypeface(MainActivity.tf);

		// The label is centred on x = 3W/4; the score text at 194 starts half a label width to the
		// right, just past the label's right edge.
		c.drawText(Av.ctx.getString(R.string.bscore),Av.screenW - (Av.screenW / 4) - pbscore.measureText(Av.ctx.getString(R.string.bscore))/2 , Av.screenH - (Av.screenH / 4),
				pbscore);
		c.drawText(" " + MainActivity.bscore,Av.screenW - (Av.screenW / 4) + pbscore.measureText(Av.ctx.getString(R.string.bscore))/2, Av.screenH - (Av.screenH / 4),
				pbscore);
		pballonHomePageGreen.setAntiAlias(true);
		pballonHomePageGreen.setColor(Av.ctx.getResources().getColor(R.color.ballcolor));
		pballonHomePageRed.setAntiAlias(true);
		pballonHomePageRed.setColor(Color.RED);
		// Two balls at F.hf(350) and F.hf(380), both using the dot radius r.
		c.drawCircle(F.wf(160), F.hf(350), r, pballonHomePageGreen);
		c.drawCircle(F.wf(160), F.hf(30) + F.hf(350), r, pballonHomePageRed);

	}

	public void playTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The hit circle is centred on the play bitmap: x = W/2 - w/2 + w/2 = W/2, y = H/2 -
			// h/2, radius h/2. For W=1080, H=1920 and a 270 px icon this gives centre (540, 825)
			// and radius 135.
			Circ cplay = new Circ(Av.screenW / 2 - (play.getWidth() / 2) + play.getWidth() / 2, Av.screenH / 2 - play.getHeight()
					+ play.getHeight() / 2, play.getHeight() / 2);
			if (cplay.contains((int) event.getX(), (int) event.getY())) {

				Av.isHomePage = false;
				Av.isGamePage = true;

				// Entering the game hides the top banner and shows the bottom one; the replay and
				// resume paths do the same.
				MainActivity.adBanners.isTopAdVisible(false);
				MainActivity.adBanners.isBottomAdVisible(true);

			}

		}
	}

	public void helpabouttouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each icon is square, so width and height terms cancel and the centre lands on the
			// drawn column, here 3W/5. For W=1080, H=1920 and 180 px icons this gives centre (648,
			// 1690) and radius 90. The four checks are independent, but the circles do not
			// overlap.
			Circ cleaderboard = new Circ(((Av.screenW * 3) / 5) - (leaderboard.getWidth() / 2) + (leaderboard.getHeight() / 2), Av.screenH - (Av.screenH / 6) + (leaderboard.getHeight() / 2),
					leaderboard.getHeight() / 2);
			if (cleaderboard.contains((int) event.getX(), (int) event.getY())) {
				// The cast requires Av.ctx to be a MainActivity, otherwise it throws
				// ClassCastException. The calls run in order: service check, sign-in, then
				// leaderboards.
				MainActivity start = (MainActivity) Av.ctx;
				start.checkGooglPlayService();
				start.beginUserInitiatedSignIn();
				start.onShowLeaderboardsRequested();

			}
			// leaderboard's width stands in for about's; both are scaled to W/6, so the centre is
			// still 4W/5.
			Circ cabout = new Circ(((Av.screenW * 4) / 5) - (leaderboard.getWidth() / 2) + (about.getHeight() / 2), Av.screenH - (Av.screenH / 6) + (about.getHeight() / 2), about.getHeight()
					/ 2);
			if (cabout.contains((int) event.getX(), (int) event.getY())) {
				// Clears the home flag without setting another page flag; bAboutDraw is what
				// selects the next screen.
				Av.bAboutDraw = true;

				Av.isHomePage = false;

			}
			Circ cMoreApps = new Circ(((Av.screenW * 2) / 5) - (moreapps.getWidth() / 2) + (moreapps.getHeight() / 2), Av.screenH - (Av.screenH / 6) + (about.getHeight() / 2),
					moreapps.getHeight() / 2);
			if (cMoreApps.contains((int) event.getX(), (int) event.getY())) {
				 // Opens DefaultData.defaultUrl in whatever activity handles ACTION_VIEW for it.
				 Intent in=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(DefaultData.defaultUrl));
				 Av.ctx.startActivity(in);
				Av.bMoreApps=true;

			}
			
			Circ cShare = new Circ(((Av.screenW * 1) / 5) - (share.getWidth() / 2) + (share.getWidth() / 2), Av.screenH - (Av.screenH / 6) + (leaderboard.getHeight() / 2),
					share.getHeight() / 2);
			if (cShare.contains((int) event.getX(), (int) event.getY())) {
				 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			     sharingIntent.setType("text/plain");
			     // Shares RateUrl as plain text through the system chooser.
			     String shareBody =""+Uri.parse(DefaultData.RateUrl);
			    
			     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			     Av.ctx.startActivity(Intent.createChooser(sharingIntent, "Share via"));
				

			}

		}
	}

	public void gameoverdraw(Canvas c) {
		gameOverBackgroundPaint.setColor(Color.WHITE);
		// A full-screen white rectangle covers whatever was drawn before.
		c.drawRect(0, 0, Av.screenW, Av.screenH, gameOverBackgroundPaint);

		
		gameOverButtonPaint.setColor(Color.LTGRAY);
		gameOverButtonPaint.setAlpha(100);

		// Home's left edge is W/3 - h/2, so it is centred on W/3; replay is centred on 2W/3. For
		// W=1080 with 216 px icons the left edges are 252 and 612.
		c.drawBitmap(home, Av.screenW - ((Av.screenW * 2) / 3) - (home.getHeight() / 2), Av.screenH / 2, null);

		c.drawBitmap(replay, Av.screenW - (Av.screenW / 3) - replay.getHeight() + (replay.getHeight() / 2), Av.screenH / 2, null);
		
		gameOverTitlePaint.setColor(Color.RED);
		gameOverTitlePaint.setTextSize(Av.screenW / 6);
		gameOverTitlePaint.setTypeface(MainActivity.tf);
		c.drawText(Av.ctx.getString(R.string.gover), (Av.screenW / 2) - gameOverTitlePaint.measureText(Av.ctx.getString(R.string.gover)) / 2, Av.screenH / 3,
				gameOverTitlePaint);

		gameOverButtonPaint.setColor(Color.RED);
		gameOverButtonPaint.setTextSize(Av.screenW / 10);
		gameOverButtonPaint.setTypeface(MainActivity.tf1);
		c.drawText(Av.ctx.getString(R.string.tryagain), (Av.screenW / 2) - gameOverButtonPaint.measureText(Av.ctx.getString(R.string.tryagain)) / 2, (Av.screenH / 3)
				+ Av.screenH / 14, gameOverButtonPaint);
		
		

		gameOverScorePaint.setColor(Color.BLACK);
		gameOverScorePaint.setTextSize(Av.screenW / 12);
		gameOverScorePaint.setTypeface(MainActivity.tf);

		gameOverLabelPaint.setColor(Color.BLACK);
		gameOverLabelPaint.setTextSize(Av.screenW / 14);
		gameOverLabelPaint.setTypeface(MainActivity.tf);

	}

	public void homereplaytouch(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// Centre (W/3, H/2 + h/2), matching home as drawn in gameoverdraw.
			Circ chome=new Circ(Av.screenW - ((Av.screenW * 2) / 3) - (home.getHeight() / 2)+home.getHeight()/2, Av.screenH / 2+home.getHeight()/2, home.getHeight()/2);
			if(chome.contains((int) event.getX(), (int) event.getY())){
				Av.isHomePage=true;
				Av.isGamePage=false;
				Av.isGameOver=false;
				Av.isGamePause=false;
				Av.score=0;

				MainActivity start = (MainActivity) Av.ctx;
				// The leaderboard submission happens only when the player is signed in.
				if (start.isSignedIn()) {
					start.submitScoreAndShowLeaderBoard();
		}

			}
			// Centre x works out to 2W/3. Home's height is used for the radius and y; this holds
			// because replay and home are both scaled to W/5.
			Circ creplay=new Circ(Av.screenW - (Av.screenW / 3) - replay.getHeight() + (replay.getHeight() / 2)+(replay.getHeight()/2), Av.screenH / 2+home.getHeight()/2, home.getHeight()/2);
			if(creplay.contains((int) event.getX(), (int) event.getY())){
				Av.isGamePage=true;
				Av.isHomePage=false;
				Av.isGameOver=false;
				Av.isGamePause=false;
				
				
				// Reset together with the score so a replay starts like a fresh game.
				GamePlay.startplaycounter=0;
				
				Av.score=0;

				MainActivity.adBanners.isTopAdVisible(false);
				MainActivity.adBanners.isBottomAdVisible(true);


			}
		}
			
	
	}

	public void gamepausedraw(Canvas c) {
		pauseBackgroundPaint.setColor(Color.WHITE);
		c.drawRect(0, 0, Av.screenW, Av.screenH, pauseBackgroundPaint);

		
		// Same layout as the game-over screen, with resume in replay's slot, so homeresumetouch
		// can use the same hit circles.
		c.drawBitmap(home, Av.screenW - ((Av.screenW * 2) / 3) - (home.getHeight() / 2), Av.screenH / 2, null);

		c.drawBitmap(resume, Av.screenW - (Av.screenW / 3) - resume.getHeight() + (resume.getHeight() / 2), Av.screenH / 2, null);
		

		pauseTitlePaint.setColor(Color.RED);
		pauseTitlePaint.setTextSize(Av.screenW / 8);
		pauseTitlePaint.setTypeface(MainActivity.tf);
		c.drawText(Av.ctx.getString(R.string.gpause), (Av.screenW / 2) - pauseTitlePaint.measureText(Av.ctx.getString(R.string.gpause)) / 2, Av.screenH / 3,
				pauseTitlePaint);

		pauseButtonPaint.setColor(Color.RED);
		pauseButtonPaint.setTextSize(Av.screenW / 10);
		pauseButtonPaint.setTypeface(MainActivity.tf1);
		c.drawText(Av.ctx.getString(R.string.tryagain), (Av.screenW / 2) - pauseButtonPaint.measureText(Av.ctx.getString(R.string.tryagain)) / 2, (Av.screenH / 3)
				+ Av.screenH / 14, pauseButtonPaint);

		pauseScorePaint.setColor(Color.BLACK);
		pauseScorePaint.setTextSize(Av.screenW / 12);
		pauseScorePaint.setTypeface(MainActivity.tf);

		pauseLabelPaint.setColor(Color.BLACK);
		pauseLabelPaint.setTextSize(Av.screenW / 14);
		pauseLabelPaint.setTypeface(MainActivity.tf);
	}

	public void homeresumetouch(MotionEvent event) {
		// Resume is tested only when the tap misses home. Neither path resets Av.score, so
		// resuming keeps the current score.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			Circ chome=new Circ(Av.screenW - ((Av.screenW * 2) / 3) - (home.getHeight() / 2)+home.getHeight()/2, Av.screenH / 2+home.getHeight()/2, home.getHeight()/2);
			if(chome.contains((int) event.getX(), (int) event.getY())){
				Av.isHomePage=true;
				Av.isGamePage=false;
				Av.isGameOver=false;
				Av.isGamePause=false;
				MainActivity start = (MainActivity) Av.ctx;
				if (start.isSignedIn()) {
					start.submitScoreAndShowLeaderBoard();
		}

			}
			else {
			// Centre x works out to 2W/3, as in the replay circle; the radius again uses home's
			// height because resume is also W/5.
			Circ cresume=new Circ(Av.screenW - (Av.screenW / 3) - resume.getHeight() + (resume.getHeight() / 2)+(replay.getHeight()/2), Av.screenH / 2+home.getHeight()/2, home.getHeight()/2);
			if(cresume.contains((int) event.getX(), (int) event.getY())){
				Av.isGamePage=true;
				Av.isHomePage=false;
				Av.isGameOver=false;
				Av.isGamePause=false;
				
				MainActivity.adBanners.isTopAdVisible(false);
				MainActivity.adBanners.isBottomAdVisible(true);
				


			
			}
			}
		}
		
	}

}
