/*
 * Runs one round of a ring game on an Android canvas: dots orbit a centre point, each tap launches
 * the next queued dot onto the ring, and that dot's colour decides whether an overlap scores or
 * ends the round. Each frame, circleRotate clears the screen, sets the spin speed from the score
 * and draws the score, then dotrotate resolves any pending tap, spins and draws the ring dots, and
 * draws and advances the queue. CreateDot.counter-1 indexes the dot whose colour the collision
 * test reads. State is shared through static fields here and in Av, and reSet or reSet1 rebuild
 * the starting layout of four ring dots at 90-degree spacing and nine dot slots.
 */
package com.sylaro.circleandballs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public class GamePlay {

	/**
	 * Source of the colour for each dot added on a tap, via selectcolor2.
	 */
	Random rand = new Random();

	/**
	 * Per-ring-dot draw flags, kept the same length as rotationdot; both lists are appended and
	 * removed together in gamePlayTouch and dotrotate.
	 */
	ArrayList<Boolean> bcircledraw = new ArrayList<Boolean>();
	/**
	 * Current angle in degrees of each ring dot about the centre (F.wf(150), F.hf(150)); the
	 * canvas is rotated by this before the dot is drawn at (x, y).
	 */
	ArrayList<Float>   rotationdot = new ArrayList<Float>();

	/**
	 * Static, so one list is shared by every GamePlay instance; entries 0 to 3 start on the ring
	 * and entries from 4 on form the queue below it.
	 */
	static ArrayList<CreateDot> ocreatedot = new ArrayList<CreateDot>();
	
	Paint pblack = new Paint();
	Paint pw 	= new Paint();
	Paint ptext;
	Paint p1 	= new Paint();
	Paint p2 	= new Paint();
	Paint pscore1 = new Paint();
	Paint pscore2 = new Paint();
	
	/**
	 * Last colour returned by selectcolor2; it is kept when the argument matches no case.
	 */
	static int selectcolor;
	/**
	 * The dot is drawn at (x, y) on a rotated canvas, so the ring radius used throughout is y
	 * minus the centre's F.hf(150), less F.wf(15).
	 */
	static int x=(int)F.wf(150), y=(int)F.hf(240);
	/**
	 * Dot radius; two dots overlap when the chord between them is under r*2.
	 */
	static int r=(int)F.wf(10);

	/**
	 * bdown marks a tap waiting for its collision test; btouchgameover is true while the game-over
	 * fill circle grows.
	 */
	boolean bdown,btouchgameover;
	/**
	 * Taps counted since the last reset; goUpDot runs only once this is above zero.
	 */
	static int startplaycounter=0;
	/**
	 * Degrees added to each ring angle per frame, chosen from the score in circleRotate.
	 */
	private static float changeangle=1;
	/**
	 * Radius of the filled circle drawn by circleDrawWhenGameOver; it grows only after a loss and
	 * returns to 0 only in reSet or reSet1.
	 */
	float radiusofredcircle;
	Bitmap image;
	/**
	 * Half the scaled wheel width; integer division rounds an odd width down before it widens to
	 * float.
	 */
	private float radius;
	
	Bitmap background;
	Bitmap showscore;

	/**
	 * Scales the background to the full screen, the score badge to a square a fifth of the screen
	 * width, and the wheel to F.wf(150) square, then builds the same starting layout as reSet and
	 * reSet1 without setting CreateDot.counter.
	 */
	public  GamePlay() {

		pw.setColor(Color.WHITE);

		ptext = new Paint();
		ptext.setColor(Color.RED);
		ptext.setTextSize((Av.screenW /25));
		
		background = BitmapFactory.decodeResource(Av.ctx.getResources(),R.drawable.background);
		background = Bitmap.createScaledBitmap(background, Av.screenW, Av.screenH, true);
		
		showscore = BitmapFactory.decodeResource(Av.ctx.getResources(),R.drawable.showscore);
		showscore = Bitmap.createScaledBitmap(showscore, (Av.screenW/5), (Av.screenW/5), true);
		
		image = BitmapFactory.decodeResource(Av.ctx.getResources(), R.drawable.wheel);
		image = Bitmap.createScaledBitmap(image, (int) F.wf(150), (int) F.wf(150), true);
		radius  = image.getWidth()/2;

		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);


		// Four dots a quarter turn apart, so the ring starts evenly filled.
		rotationdot.add(45f);
		rotationdot.add(135f);
		rotationdot.add(225f);
		rotationdot.add(315f);


		// Inserts nine slots at indices 0 to 8; the static list is not cleared here, unlike in
		// reSet and reSet1.
		for(int i=0;i<9;i++){
			ocreatedot.add(i, new CreateDot());
		}

		p2.setStyle(Paint.Style.STROKE);
		p2.setStrokeWidth(F.wf(10));
		p2.setColor(Av.ctx.getResources().getColor(R.color.circlecolor));

		pblack.setStyle(Paint.Style.STROKE);
		pblack.setStrokeWidth(F.wf(1));

		int i;
		for(i=0;i<ocreatedot.size();++i){

			if(i<4){
				if(i==0){
					ocreatedot.get(0).dotX = F.wf(150);
					// Entries 0 and 2 share this y, entry 1 sits one wheel radius lower and entry
					// 3 one radius higher.
					ocreatedot.get(0).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(0).bStartRotation = true;
					ocreatedot.get(0).colordot = Color.BLACK;
				}else if(i==1){

					ocreatedot.get(1).dotX = F.wf(150);
					ocreatedot.get(1).dotY = (F.hf(75))+ image.getWidth()/2 +radius*1;
					ocreatedot.get(1).bStartRotation = true;
					ocreatedot.get(1).colordot = Color.BLACK;

				}else if(i==2){

					ocreatedot.get(2).dotX = F.wf(150);
					ocreatedot.get(2).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(2).bStartRotation = true;
					ocreatedot.get(2).colordot = Color.BLACK;

				}else if(i==3){

					ocreatedot.get(3).dotX = F.wf(150);
					ocreatedot.get(3).dotY = (F.hf(75))+ image.getWidth()/2 +radius*(-1);
					ocreatedot.get(3).bStartRotation = true;
					ocreatedot.get(3).colordot = Color.BLACK;
				}

			}
			
			if(i>=4){
				ocreatedot.get(i).dotX = F.wf(150);
				// Queue slots step down by F.hf(30): slot 4 is at 4*F.hf(30)+F.hf(200) and slot 8,
				// the last, at 8*F.hf(30)+F.hf(200).
				ocreatedot.get(i).dotY = i*(F.hf(30)) + F.hf(200);
				ocreatedot.get(i).colordot = Color.BLACK;
			}
		}
		
	}

	/**
	 *  Clear the screen, update the rotation speed from the score and draw the score
	 */
	public void circleRotate(Canvas canvas) {

		// Paints the whole screen white each frame, covering the previous frame.
		canvas.drawRect(0, 0, Av.screenW, Av.screenH, pw);

		if(btouchgameover==false)
		{
			pscore1.setTextSize(Av.screenW /15);
			pscore1.setColor(Color.BLACK);
			pscore1.setTypeface(MainActivity.tf);
			
			pscore2.setTextSize(Av.screenW /15);
			pscore2.setColor(Color.WHITE);
			pscore2.setTypeface(MainActivity.tf);
			
			
			// Speed bands: scores 0 to 4 keep the current value, then each band adds 0.25,
			// reaching 2.5 from 31 on; for example, a score of 12 gives 1.5.
			if(Av.score>=5 && Av.score<=10){
				changeangle=1.25f;
			}
				
			if(Av.score >=11 && Av.score<=15){
				changeangle=1.50f;
			}
	
			if(Av.score >= 16 && Av.score<=  20){
    			changeangle = 1.75f;
    		}
			
			if(Av.score >= 21 && Av.score<=  25){
    			changeangle = 2.00f;
    		}
		    
			if(Av.score >= 26 && Av.score<=  30){
    			changeangle = 2.25f;
    		}
	    
			if(Av.score >= 31 ){
				changeangle= 2.5f;
			}
			
			// slow down while the last dot has the ball colour
			if((ocreatedot.get(CreateDot.counter-1).colordot==Av.ctx.getResources().getColor(R.color.ballcolor))&& (changeangle >=1.25)){
				changeangle-=0.25f;
			}
			
			// The badge is centred 1/8 of the width from the right edge; the number is centred 1/7
			// of the width from the right, measured without the leading space that is drawn.
			canvas.drawBitmap(showscore, (Av.screenW - ((Av.screenW)/8))-(showscore.getWidth()/2), (Av.screenH/16), null);
			canvas.drawText(" "+Av.score, (Av.screenW - ((Av.screenW)/7))-pscore2.measureText(Av.score+"")/2, (Av.screenH/7), pscore2);
		}
		
	}

	/**
	 * Per-frame step after circleRotate: draws the game-over fill, tests a pending tap against the
	 * ring, then spins and draws the ring dots and the queue. The tap's new ring entry is last in
	 * rotationdot and still at angle 0 when tested, so each other angle is its separation from
	 * that dot.
	 */
	public void dotrotate(Canvas canvas){

		Paint pwhite = new Paint();
		// Drawn first so the ring and dots paint over the growing fill.
		circleDrawWhenGameOver(canvas);

		pwhite.setColor(Color.WHITE);
		pwhite.setAntiAlias(true);
		
		if(btouchgameover==true)
		{
			// Covers the inside of the ring with white, out to the inner black line, while the
			// fill grows.
			canvas.drawCircle(F.wf(150), F.hf(150), y-F.hf(150)-F.wf(15) - (F.wf(5)) , pwhite);
			
		}

		pwhite.setAntiAlias(true);
		pblack.setAntiAlias(true);
		pblack.setAlpha(180);
		pblack.setTextSize(40);

		if(bdown){
			// Skips the last entry, which is the newly added dot itself.
			for(int j=0;j<(rotationdot.size()-1);j++){
				
				// Ring radius plus F.wf(10); r is added to this in the chord call.
				float x3 = y-F.hf(150)-F.wf(15)+ (F.wf(10)) ;
				// Worked example: with r + x3 = 100 and a dot 10 degrees away, the chord is
				// 2*100*sin(5°) ≈ 17.4. An angle near 360 also gives a small chord, so dots just
				// behind the new one count as hits too.
				if(getDistance(r+x3,rotationdot.get(j).floatValue()) < (r*2) ){
					// A black or ball-coloured current dot touching another ends the round once:
					// the banners are shown and the loop stops.
					if((ocreatedot.get(CreateDot.counter-1).colordot==Color.BLACK)&&(btouchgameover==false)){

						MainActivity.adBanners.isTopAdVisible(true);
						MainActivity.adBanners.isBottomAdVisible(true);
						btouchgameover=true;
						break;
					}
					if((ocreatedot.get(CreateDot.counter-1).colordot== Av.ctx.getResources().getColor(R.color.ballcolor)) && (btouchgameover==false)){

						MainActivity.adBanners.isTopAdVisible(true);
						MainActivity.adBanners.isBottomAdVisible(true);

						btouchgameover=true;
						break;

					}
				}

				// Same threshold as above, so the red test below fires on exactly the same overlaps.
				if((getDistance(r+x3,rotationdot.get(j).floatValue()) < (r*2)) )
				{
					// A red current dot instead removes the hit dot and the new dot and adds a
					// point; because index j is removed first, the new dot is still last when it
					// is removed.
					if(ocreatedot.get(CreateDot.counter-1).colordot==Color.RED){
						rotationdot.remove(j);
						bcircledraw.remove(j);
						rotationdot.remove(rotationdot.size()-1);
						bcircledraw.remove(bcircledraw.size()-1);
						Av.score++;
						break;
						
					}
				}
			}
			// Cleared so the test runs once per tap; after a loss bdown stays set until
			// circleDrawWhenGameOver clears it.
			if(btouchgameover==false){
				bdown=false;
			}
		}

		// Each drawn dot reads its flag and angle at index i and the start flag of ocreatedot
		// entry i.
		for(int i=0;i<bcircledraw.size();i++){

			if(bcircledraw.get(i)==true){

				if(ocreatedot.get(i).bStartRotation){
					canvas.save();
					// Rotating the canvas about the centre places the dot at (x, y) on the ring at
					// this angle; save and restore confine the rotation to this dot.
					canvas.rotate(rotationdot.get(i), F.wf(150), F.hf(150));

					p1.setAntiAlias(true);
					p1.setAlpha(220);

					// Dot
					canvas.drawCircle(x, y, r, p1);
					
					// circle draw to rotate
					canvas.drawCircle(F.wf(150), F.hf(150), y-F.hf(150)-F.wf(15), p2);
					
					// Minimum radius black line draw 
					canvas.drawCircle(F.wf(150), F.hf(150), y-F.hf(150)-F.wf(15) -(F.wf(5)) , pblack);
					
					// Maximum radius black line draw
					canvas.drawCircle(F.wf(150), F.hf(150), y-F.hf(150)-F.wf(15) +(F.wf(5)), pblack);


					// The angle wraps before the increment, so a stored angle can exceed 360 for
					// one frame: 359.5 + 1 = 360.5 becomes 0.5 on the next.
					if(rotationdot.get(i)==360){
						rotationdot.set(i, 0f);
					}

					if(rotationdot.get(i) > 360){

						rotationdot.set(i, rotationdot.get(i)-360);
					}

					// Freezes all ring dots once the round is lost.
					if(btouchgameover==false){
						rotationdot.set(i, rotationdot.get(i)+changeangle);
					}

					canvas.restore();
				}
			}
		}

		// goUpDot on the current dot is called once per queued entry each frame after the first
		// tap.
		for(int i=4;i<ocreatedot.size();i++){

			if((btouchgameover==false)&&( Av.isGameOver == false)){
				ocreatedot.get(i).drawCreatedDots(canvas, ocreatedot.get(i).colordot , i);
			}

			if(startplaycounter>0){
				ocreatedot.get(CreateDot.counter-1).goUpDot(ocreatedot,bcircledraw,rotationdot);
			}
		}

	}
	
	/**
	 *  Select Color 
	 */
	int selectcolor2(int color){

		// With rand.nextInt(12) as input, black covers 5 of the 12 values, red 5 and the ball
		// colour 2.
		switch(color){

		case 0:
			selectcolor = Color.BLACK;
			break;

		case 1:
			selectcolor = Color.BLACK;
			break;

		case 2:
			selectcolor = Color.BLACK;
			break;

		case 3:
			selectcolor = Color.BLACK;
			break;

		case 4:
			selectcolor = Color.BLACK;
			break;

		case 5:
			selectcolor = Color.RED;
			break;

		case 6:
			selectcolor = Color.RED;
			break;

		case 7:
			selectcolor = Color.RED;
			break;

		case 8:
			selectcolor = Color.RED;
			break;

		case 9:
			selectcolor = Av.ctx.getResources().getColor(R.color.ballcolor);
			break;

		case 10:
			selectcolor = Color.RED;
			break;

		case 11:
			selectcolor = Av.ctx.getResources().getColor(R.color.ballcolor);
			break;

		}

		return selectcolor;

	}
	
	/**
	 *  Draw the filled circle that grows after game over
	 */
	void circleDrawWhenGameOver(Canvas canvas){
    	
    	Paint paint = new Paint();
    	paint.setColor(Av.ctx.getResources().getColor(R.color.circlecolor));
    	paint.setStyle(Paint.Style.FILL);
    	paint.setAntiAlias(true);
    	
    	canvas.drawCircle(F.wf(150), F.hf(150), radiusofredcircle, paint);
    	
    	if(btouchgameover==true)
    	{
    		// Grows by F.hf(10) each frame; once it reaches the screen height, the round switches
    		// to the game-over page and both touch flags clear.
    		radiusofredcircle = radiusofredcircle + F.hf(10);
    	    
    		if(radiusofredcircle>= Av.screenH)
    	    {
    	    	btouchgameover = false; 
    			bdown = false;
    			
    			Av.isHomePage=false;
    			Av.isGamePage=false;
    	    	Av.isGameOver=true;
    			
    		}
    	}
    }

	/**
	 * Chord length between two points on a circle of the given radius
	 * separated by the given angle in degrees
	 */
	double getDistance(float radius, float degree) {
        // Computes the chord as 2·R·sin(θ/2): R = 50 and θ = 60 give 2*50*0.5 = 50. The angle is
        // converted to radians and narrowed to float before halving.
        return 2 *radius* Math.sin((float) (degree * (Math.PI / 180)) / 2);
    }
	
	/**
	 *  check touch event 
	 */
	public void gamePlayTouch(MotionEvent event){

		// Only presses count; moves, releases and taps made while the fill grows are ignored.
		if( (event.getAction()==MotionEvent.ACTION_DOWN)){

			if(btouchgameover==false)
			{	

				// The accepted area is the rectangle from the origin to (F.wf(320), F.hf(480)).
				Rect rCircle = new Rect(0, 0,(int) F.wf(320), (int) F.hf(480));
				if(rCircle.contains((int)event.getX(), (int)event.getY()))
				{	
					startplaycounter++;
					// The counter is at least 1 after the increment, so this block and the score
					// step below run on every accepted tap.
					if( startplaycounter>0 ){

						// After a reset the list has 9 entries and counter is 4, so the first tap
						// adds at index 9, the end; ArrayList.add throws IndexOutOfBoundsException
						// if the index exceeds the size.
						ocreatedot.add(CreateDot.counter+5,new CreateDot());
						ocreatedot.get(CreateDot.counter+5).dotX = F.wf(150);
						ocreatedot.get(CreateDot.counter+5).dotY = 9*F.hf(30) + F.hf(200);
						ocreatedot.get(CreateDot.counter+5).colordot = selectcolor2(rand.nextInt(12));

						CreateDot.counter++;

						// New ring entry at angle 0, tested against the others by dotrotate on the
						// next frame.
						bcircledraw.add(true);
						rotationdot.add(0f);

						for(int i=4;i<ocreatedot.size();i++){
							// Records each queued slot's y as it stands at this tap.
							ocreatedot.get(i).dotYminus1 = ocreatedot.get(i).dotY;
						}
						bdown=true;
					}
					if( startplaycounter>0 ){
						// Every accepted tap scores a point; a red hit in dotrotate adds another.
						Av.score++;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the starting layout and marks the game over with the home and game pages off, then
	 * calls getState and saveState on Av.ctx, which must be a MainActivity. It differs from reSet1
	 * only in these two page flags.
	 */
	public void reSet(){

		Av.isHomePage=false;
		Av.isGamePage=false;
		Av.bAboutDraw=false;
		Av.bMoreApps=false;
		Av.bYesRateItNo=false;
		Av.isGamePause=false;
		Av.isGameOver=true;
		Av.isHomeAfterPause=false;
		
		// Circle
		bcircledraw.clear();
		rotationdot.clear();
		ocreatedot.clear();
		selectcolor=0;
		btouchgameover=false;
		bdown = false;
		startplaycounter=0;
		radiusofredcircle = 0;
		changeangle=1;

		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);


		rotationdot.add(45f);
		rotationdot.add(135f);
		rotationdot.add(225f);
		rotationdot.add(315f);

		for(int i=0;i<9;i++){
			ocreatedot.add(i, new CreateDot());
		}

		int i;
		for(i=0;i<ocreatedot.size();++i){

			if(i<4){
				if(i==0){
					// Middle of black Circle
					ocreatedot.get(0).dotX = F.wf(150);
					ocreatedot.get(0).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(0).bStartRotation = true;
					ocreatedot.get(0).colordot = Color.BLACK;
				}else if(i==1){
					// Middle of black Circle
					ocreatedot.get(1).dotX = F.wf(150);
					ocreatedot.get(1).dotY = (F.hf(75))+ image.getWidth()/2 +radius*1;
					ocreatedot.get(1).bStartRotation = true;
					ocreatedot.get(1).colordot = Color.BLACK;

				}else if(i==2){
					// Middle of black Circle
					ocreatedot.get(2).dotX = F.wf(150);
					ocreatedot.get(2).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(2).bStartRotation = true;
					ocreatedot.get(2).colordot = Color.BLACK;

				}else if(i==3){
					// Middle of black Circle
					ocreatedot.get(3).dotX = F.wf(150);
					ocreatedot.get(3).dotY = (F.hf(75))+ image.getWidth()/2 +radius*(-1);
					ocreatedot.get(3).bStartRotation = true;
					ocreatedot.get(3).colordot = Color.BLACK;
				}
			}

			if(i>=4){
				ocreatedot.get(i).dotX = F.wf(150);
				ocreatedot.get(i).dotY = i*(F.hf(30)) + F.hf(200);
				ocreatedot.get(i).colordot = Color.BLACK;
			}
		}

		// Four ring dots occupy indices 0 to 3, so after the first tap counter-1 is 4, the first
		// queued dot.
		CreateDot.counter = 4;
		
		((MainActivity) Av.ctx).getState();
		((MainActivity) Av.ctx).saveState();
	}
	
	/**
	 * Same rebuild as reSet, but it opens the home page with the game-over flag off.
	 */
	public void reSet1(){

		Av.isHomePage=true;
		Av.isGamePage=false;
		Av.bAboutDraw=false;
		Av.bMoreApps=false;
		Av.bYesRateItNo=false;
		Av.isGamePause=false;
		Av.isGameOver=false;
		Av.isHomeAfterPause=false;
		
		// Circle
		bcircledraw.clear();
		rotationdot.clear();
		ocreatedot.clear();
		selectcolor=0;
		btouchgameover=false;
		bdown = false;
		startplaycounter=0;
		radiusofredcircle = 0;
		changeangle=1;

		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);
		bcircledraw.add(true);


		rotationdot.add(45f);
		rotationdot.add(135f);
		rotationdot.add(225f);
		rotationdot.add(315f);

		for(int i=0;i<9;i++){
			ocreatedot.add(i, new CreateDot());
		}

		int i;
		for(i=0;i<ocreatedot.size();++i){

			if(i<4){
				if(i==0){
					// Middle of black Circle
					ocreatedot.get(0).dotX = F.wf(150);
					ocreatedot.get(0).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(0).bStartRotation = true;
					ocreatedot.get(0).colordot = Color.BLACK;
				}else if(i==1){
					// Middle of black Circle
					ocreatedot.get(1).dotX = F.wf(150);
					ocreatedot.get(1).dotY = (F.hf(75))+ image.getWidth()/2 +radius*1;
					ocreatedot.get(1).bStartRotation = true;
					ocreatedot.get(1).colordot = Color.BLACK;

				}else if(i==2){
					// Middle of black Circle
					ocreatedot.get(2).dotX = F.wf(150);
					ocreatedot.get(2).dotY = F.hf(75) + image.getWidth()/2 +radius*0;
					ocreatedot.get(2).bStartRotation = true;
					ocreatedot.get(2).colordot = Color.BLACK;

				}else if(i==3){
					// Middle of black Circle
					ocreatedot.get(3).dotX = F.wf(150);
					ocreatedot.get(3).dotY = (F.hf(75))+ image.getWidth()/2 +radius*(-1);
					ocreatedot.get(3).bStartRotation = true;
					ocreatedot.get(3).colordot = Color.BLACK;
				}
			}

			if(i>=4){
				ocreatedot.get(i).dotX = F.wf(150);
				ocreatedot.get(i).dotY = i*(F.hf(30)) + F.hf(200);
				ocreatedot.get(i).colordot = Color.BLACK;
			}
		}

		CreateDot.counter = 4;
		
		((MainActivity) Av.ctx).getState();
		((MainActivity) Av.ctx).saveState();
	}

}
