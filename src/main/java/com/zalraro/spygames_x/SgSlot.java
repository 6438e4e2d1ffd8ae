/*
 * Sets up a five-reel, 25-line slot game on top of the Slot base class: reel strips, symbol
 * sprites, sounds, a camera win animation and an in-game bonus round. The base class runs each
 * spin and calls the hooks here. prePaylineTest decides whether the spin starts the bonus, pays a
 * scatter, or goes on to normal line testing. The bonus round is a loop tracked by doingBonus and
 * bonusSymbolPosition: startBonusRound calls moveBonusSymbol, which places wilds and calls
 * testPaylines, and onTestPaylinesComplete (reached directly or by a touch once testing has
 * finished) moves to the next step until endBonusRound. The camera animation starts in
 * onPreAnimateSymbols and is stopped before each spin and each bonus move.
 */
package com.zalraro.spygames_x;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalraro.slot.DataAdapter;
import com.zalraro.slot.GlSprite;
import com.zalraro.slot.GlSpriteAnimation;
import com.zalraro.slot.GlSpriteSheet;
import com.zalraro.slot.GlTexture;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Reel;
import com.zalraro.slot.ScatterPayline;
import com.zalraro.slot.Slot;
import com.zalraro.slot.SpinResult;
import com.zalraro.slot.Symbol;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

class SgSlot extends Slot 
{
	/**
	 * Checked on every spin outside the bonus: isWinner starts the bonus round, and doubleBonus
	 * adds the second runner and one extra step.
	 */
	BonusTest bonusTest;
	boolean doingBonus;
	/**
	 * Captured when the bonus starts; moveBonusSymbol and endBonusRound copy symbols back from it
	 * onto the cells the wilds leave.
	 */
	SpinResult originalSpinResult;
	SpinResult tempSpinResult;
	
	GlSpriteAnimation spyGirl;
	GlSpriteAnimation spyGuy;
	
	/**
	 * Current draw positions of the two runners; moveBonusSymbol steps them and onPostDrawReels
	 * reads them.
	 */
	float spyGirlX, spyGirlY;
	float spyGuyX, spyGuyY;
	
	CameraDrawable cameraDrawable;

	GlTexture symbolsTex;
	GlSpriteSheet symbolsSheet;
	GlTexture overlayTex;
	GlTexture cameraTex;
	
	ScatterPayline scatterPayline;
	
	MediaPlayer bonusStoryBoardPlayer;
	
	// Bonus variables
	GlTexture bonusReelPlateTexture;
	GlSprite bonusReelPlate;
	int[] bonusXPositions;
	int[] bonusYPositions;
	/**
	 * Number of bonus steps (15), so index 14 is the last cell; bonusSymbolPosition can reach 15
	 * in a double bonus.
	 */
	int maxBonusPositions;
	int bonusSymbolPosition;
	/**
	 * A single wild instance, placed on each cell a runner currently occupies.
	 */
	Symbol tempWild;
	boolean drawMovableWild;
	/**
	 * Credits won during the current bonus; reset in startBonusRound and reported in
	 * endBonusRound.
	 */
	int bonusScore;
	
	SgSlot(Context context, DataAdapter dataAdapter, String packageName) 
	{
		super(context, dataAdapter, packageName);
		
		doingBonus = false;
		
		// Bonus setup code
		bonusTest = new BonusTest(aspectRatio, specialPayboxSprite);
		scatterPayline = new ScatterPayline(Symbols.SCATTER, aspectRatio, scatterPayboxSprite);
		
		bonusReelPlateTexture = new GlTexture(R.drawable.reelplate_bonus);
		bonusReelPlate = new GlSprite(bonusReelPlateTexture);
		
		// Column and row of each bonus step, read as pairs, snaking through the 5x3 grid: column 0
		// runs from row 2 to row 0, column 1 from row 0 to row 2, and so on. For example, step 2
		// is (0,0) and step 3 is (1,0).
		bonusXPositions = new int[]
		{
				0, 0, 0, 1,
				1, 1, 2, 2, 2,
				3, 3, 3, 4, 4, 4
		};
		
		bonusYPositions = new int[]
		{
				2, 1, 0, 0,
				1, 2, 2, 1, 0,
				0, 1, 2, 2, 1, 0
		};
		
		maxBonusPositions = bonusXPositions.length;
		
		bonusSymbolPosition = 0;
		tempWild = symbolFactory.build(Symbols.WILD);
		
		drawMovableWild = false;
		bonusScore = 0;
	}

	@Override
	protected int[] getTestSpin() 
	{
		// Visits indices 0 to 63, which matches the 64 entries given to each reel in initReels.
		// Each entry gets the overlay with a chance of 0.1875 (3 in 16). The method then returns
		// one fixed value per reel.
		for(int i = 0; i < 64; i++)
		{
			if(Math.random() < 0.1875)
			{
				reels[4].getVisibleSymbolAtIndex(i).setOverlay(overlayTex);
			}else
			{
				reels[4].getVisibleSymbolAtIndex(i).clearOverlay();
			}
		}
		return new int[] { 12, 22, 8, 45, 13 };
	}

	@Override
	public void handleTouchEvent(float xTouch, float yTouch) 
	{
		// While the bonus runs, touches never reach the base class, and they act only once
		// finishedTestingPaylines is set; the boolean returned by onTestPaylinesComplete is not
		// used here.
		if(doingBonus)
		{
			// During the bonus round a touch advances to the next bonus step
			if(finishedTestingPaylines)
			{
				// Stop symbol animation
				stopPaylineDisplay();
				clearCurrentPayline();
				stopSymbolAnimation();
				
				// Continue and test paylines again
				onTestPaylinesComplete();
			}
		}else
		{
			super.handleTouchEvent(xTouch, yTouch);
		}
		
	}

	@Override
	protected void initAssets() 
	{
		// Load Textures
		symbolsTex = new GlTexture(R.drawable.symbols);
		// initSymbolFactory builds symbols from symbolsSheet, so initAssets must have run before
		// it; the spy animations share the same sheet.
		symbolsSheet = new GlSpriteSheet(symbolsTex, 16);
		overlayTex = new GlTexture(R.drawable.symbol_overlay);
		
		// Load Sprites
		spyGuy = new GlSpriteAnimation(symbolsSheet);
		// The spy guy's frames start at 193 and the spy girl's at 177 on the shared symbol sheet.
		spyGuy.setAnimationRange(193, 16);
		spyGirl = new GlSpriteAnimation(symbolsSheet);
		spyGirl.setAnimationRange(177, 16);
		cameraTex = new GlTexture(R.drawable.camera);
		cameraDrawable = new CameraDrawable(cameraTex);
	}

	@Override
	protected void initSymbolFactory() 
	{
		symbolFactory = new SgSymbolFactory(symbolsSheet);
	}

	@Override
	public void initGl(GL10 gl, Context context) 
	{
		// Only the symbol and overlay textures load here; the camera, reel plate and bonus plate
		// textures are loaded and released on demand through loadTexture and releaseTexture.
		super.initGl(gl, context);
		
		// Load Textures
		symbolsTex.loadGLTexture(gl, context);
		overlayTex.loadGLTexture(gl, context);
	}

	@Override
	public int getMaxPaylines() 
	{
		return 25;
	}

	@Override
	protected void onPreSpin() 
	{
		// Stopping also releases the camera texture, which CameraDrawable.start loaded.
		cameraDrawable.stop();
	}
	
	@Override
	protected void onPostSpin() 
	{
		// 1/6 chance to randomize the bonus symbols
		if(Math.random() < 1/6.0f) randomizeBonusSymbols();
	}

	@Override
	protected void onPreAnimateSymbols(ArrayList<PositionedSymbol> winningSymbols, SpinResult sr) 
	{
		// Positions are rebuilt from scratch each time. Of the 15 cells, only those holding a
		// CAMERA that is also in winningSymbols get an animation.
		cameraDrawable.resetPositions();

		for(int x = 0; x < 5; x++)
		{
			for(int y = 0; y < 3; y++)
			{
				PositionedSymbol ps = sr.getTestableSymbol(x, y);
				if(ps.getId() == Symbols.CAMERA)
				{
					if(winningSymbols.contains(ps))
					{
						cameraDrawable.addPosition(x, y);
					}
				}
			}
		}
		cameraDrawable.start();
	}

	@Override
	protected int onWinCredits(int winAmt) 
	{
		// In the bonus, the base class still runs, but its return value is dropped: a win of 40
		// adds 40 to bonusScore and returns 40 unchanged.
		if(doingBonus)
		{
			super.onWinCredits(winAmt);
			
			bonusScore += winAmt;
		}else
		{
			winAmt = super.onWinCredits(winAmt);
		}
		
		return winAmt;
	}

	@Override
	public boolean prePaylineTest() 
	{
		// The bonus can only be triggered outside the bonus, so line wins inside the round cannot
		// restart it; the scatter test below runs in both cases.
		if(!doingBonus)
		{
			// Test for bonus game
			bonusTest.testWin(spinResult);
			if(bonusTest.isWinner)
			{
				// Makes the bonus test the current paying line for the 3-second pause before the
				// round starts.
				currentPayingLine = bonusTest;
				try 
				{
					Thread.sleep(3000);
				} catch (InterruptedException e) { }
				
				startBonusRound();
				
				// Don't continue with test paylines
				return false;
			}
		}
		
		// Test for scatter
		scatterPayline.testWin(spinResult);
		// A scatter win is applied before any line is tested.
		if(scatterPayline.isWinner) scatterPayline.applyWin(this);
		
		// Continue with normal testing
		return true;
	}

	@Override
	protected void onReelStop(int reelId) 
	{
		// Same key that initSounds registers for the reel stop sound.
		int REELSTOP = 1002;
		playSound(REELSTOP);
	}

	@Override
	public void onPostDrawReelPlate(GL10 gl) 
	{
		if(doingBonus)
		{
			gl.glPushMatrix();
			// Sprites are drawn in fractions of the view, and this scale maps them to pixels. For
			// example, a draw width of 0.1367 on a 1024-pixel-wide view is about 140 pixels.
			gl.glScalef(width, height, 1);
			bonusReelPlate.draw(gl);
			gl.glPopMatrix();
		}
	}
	
	@Override
	protected void onPostDrawReels(GL10 gl) 
	{
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		cameraDrawable.draw(gl);
		gl.glPopMatrix();
		
		if(drawMovableWild)
		{
			gl.glPushMatrix();
			gl.glScalef(width, height, 1);
			
			// The girl is drawn only in a double bonus. The guy is hidden once bonusSymbolPosition
			// reaches 15, the extra step in which only the girl moves.
			if(bonusTest.doubleBonus) spyGirl.drawAt(gl, spyGirlX, spyGirlY, 0.1367f, 0.2f);
			if(bonusSymbolPosition < maxBonusPositions) spyGuy.drawAt(gl, spyGuyX, spyGuyY, 0.1367f, 0.2f);
			
			gl.glPopMatrix();
		}
	}

	@Override
	public void onPostDraw(GL10 gl) { }

	@Override
	protected boolean onTestPaylinesComplete() 
	{
		boolean finished = true;
		
		if(doingBonus)
		{
			try 
			{
				// Blocks the calling thread for 2 seconds so the step's wins stay on screen before
				// the runners move.
				Thread.sleep(2000);
			} catch (InterruptedException e) { }
			
			// A single bonus ends after the test at step 14, the last cell. A double bonus goes on
			// to step 15, where the guy stays on (4,0) and the girl moves from step 13 to step 14,
			// so both finish on (4,0). For example, a double bonus at step 14 gives 14 < 15 and
			// moves on.
			if(bonusSymbolPosition >= maxBonusPositions-1 && (!bonusTest.doubleBonus || bonusSymbolPosition >= maxBonusPositions))
			{
				// Reached end of bonus rounds
				endBonusRound();
				finished = true;
			}else
			{
				finished = false;
				moveBonusSymbol(bonusSymbolPosition+1);
			}
		}
		
		return finished;
	}

	void randomizeBonusSymbols()
	{
		// Randomly put the bonus overlay on the visible symbols of the last reel
		for(int i = 0; i < 64; i++)
		{
			// Each entry gets the overlay with a chance of 0.03125 (1 in 32), against 3 in 16 in
			// getTestSpin. It is called at the end of initReels and after about one spin in six.
			if(Math.random() < 0.03125)
			{
				reels[4].getVisibleSymbolAtIndex(i).setOverlay(overlayTex);
			}else
			{
				reels[4].getVisibleSymbolAtIndex(i).clearOverlay();
			}
		}
	}

	void moveBonusSymbol(int position)
	{		
		// Clears the previous step's line results and camera animation so the next testPaylines
		// starts empty.
		finishedTestingPaylines = false;
		spinResult.stopSymbolAnimation();
		winningPaylines.clear();
		clearCurrentPayline();
		resetPaylines();
		cameraDrawable.stop();
		
		// Stored before clamping so that 15 can be recorded; the clamp below only keeps the array
		// index at 14 or less.
		bonusSymbolPosition = position;
		
		// The guy moves from lastPosition to position, and the girl, one step behind, moves from
		// lastGirlPosition to lastPosition. For example, at position 3 the guy goes from (0,0) to
		// (1,0) and the girl from (0,1) to (0,0); at position 0 both stay on (0,2).
		int lastPosition = position-1;
		if(lastPosition < 0) lastPosition = 0;
		
		int lastGirlPosition = lastPosition-1;
		if(lastGirlPosition < 0) lastGirlPosition = 0;
		
		if(position >= maxBonusPositions-1) position = maxBonusPositions-1;

		// Move Spy Guy
		int x = bonusXPositions[position];
		int y = bonusYPositions[position];
		
		int lastX = bonusXPositions[lastPosition];
		int lastY = bonusYPositions[lastPosition];
		
		int lastGirlX = bonusXPositions[lastGirlPosition];
		int lastGirlY = bonusYPositions[lastGirlPosition];
		
		float[] symbolPlace = getSymbolCoords(x, y);
		float[] symbolOrigin = getSymbolCoords(lastX, lastY);

		spyGuyX = symbolOrigin[0];
		spyGuyY = symbolOrigin[1];

		// Puts back the original symbol on each cell a runner leaves, so at most two cells hold a
		// wild at any time.
		PositionedSymbol ps = originalSpinResult.getTestableSymbol(lastX, lastY);
		spinResult.setTestableSymbol(ps);
		
		if(bonusTest.doubleBonus)
		{
			ps = originalSpinResult.getTestableSymbol(lastGirlX, lastGirlY);
			spinResult.setTestableSymbol(ps);			
		}
		
		// Position Spy Girl
		int girlX = bonusXPositions[lastPosition];
		int girlY = bonusYPositions[lastPosition];
		
		float[] girlPlace = getSymbolCoords(girlX, girlY);
		float[] girlOrigin = getSymbolCoords(lastGirlX, lastGirlY);
		
		spyGirlX = girlOrigin[0];
		spyGirlY = girlOrigin[1];
		
		if(position != 0) 
		{
			this.playSound(Sounds.RUN);
		}
		
		// 14 steps of 25 ms take about 350 ms; each step adds a fourteenth of the distance while
		// the renderer reads the fields, ending on the target cell.
		int numFrames = 14;
		float dx = (symbolPlace[0] - symbolOrigin[0])/numFrames;
		float dy = (symbolPlace[1] - symbolOrigin[1])/numFrames;
		
		float girlDx = (girlPlace[0] - girlOrigin[0])/numFrames;
		float girlDy = (girlPlace[1] - girlOrigin[1])/numFrames;
		
		for(int i = 0; i < numFrames; i++)
		{
			spyGuyX += dx;
			spyGuyY += dy;
			
			spyGirlX += girlDx;
			spyGirlY += girlDy;
			
			try 
			{
				Thread.sleep(25);
			} catch (InterruptedException e) { }
		}
		
		// Wilds are placed only after the movement, so the line test sees them on the new cells.
		spinResult.setTestableSymbol(tempWild, x, y);
		if(bonusTest.doubleBonus) spinResult.setTestableSymbol(tempWild, girlX, girlY);
		
		try 
		{
			Thread.sleep(100);
		} catch (InterruptedException e) {}
		
		// Its completion comes back through onTestPaylinesComplete, which either moves to the next
		// step or ends the round.
		testPaylines();		
	}
	
	void startBonusRound()
	{
		// Display message
		loadTexture(bonusReelPlateTexture);
		setCenterMessageColor(1.0f, 1.0f, 1.0f);
		centerMessage = "In Game Bonus Activated";
		bonusScore = 0;
		
		try
		{
			Thread.sleep(2500);
		}catch(Exception e) {}
		
		clearCurrentPayline();
		
		// Pause Storyboard and record original SpinResult
		originalSpinResult = this.getSpinResult();
		try
		{
			// Load the bonus track into the storyboard player
			storyBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.bonus_storyboard));
			storyBoardPlayer.prepare();
		}catch(Exception e) { e.printStackTrace(); }
		
		disableStoryboard();
		// Started here and paused in endBonusRound; MediaPlayer.start after a pause resumes from
		// the paused point.
		bonusStoryBoardPlayer.start();
		bonusStoryBoardPlayer.setVolume(0.8f, 0.8f);
		
		// Record current Spin Result
		tempSpinResult = this.getSpinResult();
		
		// Enter bonus mode
		doingBonus = true;
		
		// The normal reel plate is released while the bonus plate is drawn; endBonusRound loads it
		// again.
		releaseTexture(reelPlateTexture);
		
		// Start Animations
		spyGuy.setAnimating(true);
		spyGirl.setAnimating(true);
		drawMovableWild = true;
		
		// move spy guy and spy girl
		moveBonusSymbol(0);
	}
	
	void endBonusRound()
	{
		// Initial setup
		loadTexture(this.reelPlateTexture);
		
		// Restore Symbol
		PositionedSymbol ps = originalSpinResult.getTestableSymbol(4, 0);
		spinResult.setTestableSymbol(ps);
		
		enableStoryboard();
		// Pause bonus storyboard
		bonusStoryBoardPlayer.pause();
		
		doingBonus = false;

		drawMovableWild = false;
		// Pause Animations
		spyGuy.setAnimating(false);
		spyGirl.setAnimating(false);
		
		// Record achievement progress outside of tournaments
		if(!inTournament)
		{
			achievementManager.incrementAchievementProgress(22);
			// bonusScore is kept in credits and multiplied by centsPerCredit for this entry.
			achievementManager.incrementAchievementProgress(26, bonusScore*centsPerCredit);
			achievementManager.incrementAchievementProgress(23, bonusScore, true);
		}

		// Recorded both inside and outside tournaments.
		dataAdapter.recordBonusRound(bonusScore);
		releaseTexture(bonusReelPlateTexture);
	}

	@Override
	public void initSounds() 
	{
		super.initSounds();
		
		bonusStoryBoardPlayer = new MediaPlayer();
		bonusStoryBoardPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try
		{
			bonusStoryBoardPlayer.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.bonus_storyboard));
			bonusStoryBoardPlayer.prepare();
		}catch(Exception e) {}
		// Looping keeps the music going for the whole bonus, however many steps it takes.
		bonusStoryBoardPlayer.setLooping(true);
		
		// First reel stopping slide; its key 1002 has no Sounds constant.
		int REELSTOP = 1002;
		soundPoolMap.put(REELSTOP, soundPool.load(context, R.raw.reelstop, 1));
		
		// Wild sound
		soundPoolMap.put(Sounds.WILD, soundPool.load(context, R.raw.wild, 1));
		
		// Symbol sounds
		soundPoolMap.put(Sounds.KING, soundPool.load(context, R.raw.king, 1));
		
		soundPoolMap.put(Sounds.JACK, soundPool.load(context, R.raw.jack, 1));
		
		soundPoolMap.put(Sounds.BRIEFCASE, soundPool.load(context, R.raw.briefcase, 1));
		
		soundPoolMap.put(Sounds.CAMERA, soundPool.load(context, R.raw.camera, 1));
		
		soundPoolMap.put(Sounds.GUN, soundPool.load(context, R.raw.gun, 1));
		
		soundPoolMap.put(Sounds.BONUS, soundPool.load(context, R.raw.bonus, 1));
		
		// Run sound
		soundPoolMap.put(Sounds.RUN, soundPool.load(context, R.raw.run, 1));
	}

	@Override
	protected void initReels() 
	{
		// Initialize the reels
		reels[0] = new Reel(0, this, 
				Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.KING, Symbols.QUEEN, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.GUN, 
				Symbols.JACK, Symbols.CASE, Symbols.WILD, Symbols.TEN, Symbols.TEN, Symbols.CAMERA, Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.GUN, 
				Symbols.JACK, Symbols.CAMERA, Symbols.CASE, Symbols.KING, Symbols.CASE, Symbols.QUEEN, Symbols.JACK, Symbols.KING, Symbols.CASE, Symbols.GUN, 
				Symbols.KING, Symbols.SCATTER, Symbols.KING, Symbols.GUN, Symbols.TEN, Symbols.JACK, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.KING, 
				Symbols.GUN, Symbols.CAMERA, Symbols.JACK, Symbols.SCATTER, Symbols.TEN, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, Symbols.SCATTER, Symbols.QUEEN, 
				Symbols.CASE, Symbols.JACK, Symbols.SCATTER, Symbols.JACK, Symbols.QUEEN, Symbols.GUN, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.CASE);
		
		reels[1] = new Reel(1, this, 
				Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CAMERA, Symbols.QUEEN, Symbols.JACK, Symbols.TEN, Symbols.JACK, Symbols.CAMERA, 
				Symbols.CASE, Symbols.CASE, Symbols.WILD, Symbols.SCATTER, Symbols.TEN, Symbols.CAMERA, Symbols.KING, Symbols.TEN, Symbols.CASE, Symbols.GUN, 
				Symbols.GUN, Symbols.CAMERA, Symbols.SCATTER, Symbols.KING, Symbols.CASE, Symbols.KING, Symbols.GUN, Symbols.KING, Symbols.JACK, Symbols.GUN, 
				Symbols.KING, Symbols.QUEEN, Symbols.KING, Symbols.JACK, Symbols.KING, Symbols.JACK, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, 
				Symbols.SCATTER, Symbols.CAMERA, Symbols.JACK, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, Symbols.KING, Symbols.QUEEN, 
				Symbols.JACK, Symbols.CASE, Symbols.JACK, Symbols.JACK, Symbols.QUEEN, Symbols.GUN, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.CASE);
		
		reels[2] = new Reel(2, this, 
				Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.KING, Symbols.QUEEN, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.GUN, 
				Symbols.JACK, Symbols.CASE, Symbols.WILD, Symbols.TEN, Symbols.TEN, Symbols.CAMERA, Symbols.GUN, Symbols.TEN, Symbols.JACK, Symbols.GUN, 
				Symbols.JACK, Symbols.CAMERA, Symbols.CASE, Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.JACK, Symbols.KING, Symbols.CASE, Symbols.TEN, 
				Symbols.KING, Symbols.CASE, Symbols.KING, Symbols.JACK, Symbols.QUEEN, Symbols.JACK, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.KING, 
				Symbols.TEN, Symbols.CAMERA, Symbols.GUN, Symbols.SCATTER, Symbols.TEN, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, Symbols.SCATTER, Symbols.QUEEN, 
				Symbols.CASE, Symbols.CASE, Symbols.SCATTER, Symbols.JACK, Symbols.QUEEN, Symbols.GUN, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.CASE);
		
		reels[3] = new Reel(3, this, 
				Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CAMERA, Symbols.QUEEN, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.CAMERA, 
				Symbols.CASE, Symbols.CASE, Symbols.WILD, Symbols.SCATTER, Symbols.TEN, Symbols.CAMERA, Symbols.KING, Symbols.TEN, Symbols.CASE, Symbols.GUN, 
				Symbols.GUN, Symbols.CAMERA, Symbols.SCATTER, Symbols.KING, Symbols.CASE, Symbols.KING, Symbols.JACK, Symbols.KING, Symbols.CASE, Symbols.GUN, 
				Symbols.KING, Symbols.QUEEN, Symbols.KING, Symbols.JACK, Symbols.KING, Symbols.JACK, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.SCATTER, Symbols.CAMERA, Symbols.JACK, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, Symbols.KING, Symbols.QUEEN, 
				Symbols.CASE, Symbols.JACK, Symbols.JACK, Symbols.JACK, Symbols.QUEEN, Symbols.GUN, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.CASE);
		
		// Each reel gets 64 symbol ids in strip order; getTestSpin and randomizeBonusSymbols index
		// reel 4 from 0 to 63.
		reels[4] = new Reel(4, this, 
				Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.KING, Symbols.QUEEN, Symbols.JACK, Symbols.TEN, Symbols.QUEEN, Symbols.GUN, 
				Symbols.JACK, Symbols.CASE, Symbols.WILD, Symbols.TEN, Symbols.TEN, Symbols.CAMERA, Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.GUN, 
				Symbols.JACK, Symbols.CAMERA, Symbols.CASE, Symbols.KING, Symbols.CAMERA, Symbols.QUEEN, Symbols.JACK, Symbols.KING, Symbols.CASE, Symbols.GUN, 
				Symbols.KING, Symbols.CASE, Symbols.KING, Symbols.JACK, Symbols.QUEEN, Symbols.JACK, Symbols.CAMERA, Symbols.QUEEN, Symbols.CASE, Symbols.KING, 
				Symbols.TEN, Symbols.CAMERA, Symbols.GUN, Symbols.SCATTER, Symbols.TEN, Symbols.QUEEN, Symbols.TEN, Symbols.GUN, Symbols.SCATTER, Symbols.QUEEN, 
				Symbols.CASE, Symbols.CASE, Symbols.SCATTER, Symbols.JACK, Symbols.QUEEN, Symbols.GUN, Symbols.CAMERA, Symbols.QUEEN, Symbols.TEN, Symbols.CASE, 
				Symbols.KING, Symbols.TEN, Symbols.JACK, Symbols.CASE);
		
		// Overlays are set before the first spin as well as after later ones.
		randomizeBonusSymbols();
	}
	
	/**
	 * Draws one camera animation over each winning camera cell, using positions in the same
	 * fractional units as getSymbolCoords.
	 */
	class CameraDrawable
	{
		ArrayList<Float> xPositions;
		ArrayList<Float> yPositions;
		
		GlSpriteSheet spriteSheet;
		GlSpriteAnimation animation;
		
		boolean active;
		
		CameraDrawable(GlTexture texture)
		{
			// Setup All Camera related pictures
			active = false;
			xPositions = new ArrayList<Float>();
			yPositions = new ArrayList<Float>();
			
			spriteSheet = new GlSpriteSheet(texture);
			final int numFrames = 14;
			// Builds 15 tiles of 44 by 166 pixels from a 512-pixel texture, 11 per row. For
			// example, i = 12 gives row 1, column 1: left 44/512, right 88/512, top 166/512,
			// bottom 332/512.
			for(int i = 0; i < numFrames+1; i++)
			{
				float sizeFactor = 1/512.0f;
				float textTop = (i/11)*166*sizeFactor;
				float textBottom = ((i/11)+1)*166*sizeFactor;
				float textLeft = (44*(i%11))*sizeFactor;
				float textRight = (44*((i%11)+1))*sizeFactor;
				spriteSheet.addTile(textLeft, textRight, textTop, textBottom);
			}
			
			// Setup animation for Camera
			animation = new GlSpriteAnimation(spriteSheet);
			animation.setAnimationRange(0, numFrames);
		}
		
		public void draw(GL10 gl)
		{
			if(active)
			{
				int numCameras = xPositions.size();
				
				for(int i = 0; i < numCameras; i++)
				{
					animation.drawAt(gl, xPositions.get(i), yPositions.get(i), 0.1879625f, 0.2594f);
				}
			}
		}
		
		public void resetPositions()
		{
			xPositions.clear();
			yPositions.clear();
		}
		
		public void addPosition(int xIndex, int yIndex)
		{
			float[] coords = getSymbolCoords(xIndex, yIndex);
			xPositions.add(coords[0]);
			// Each camera is offset by 0.06 in y from the symbol's coordinates.
			yPositions.add(coords[1]-0.06f);
		}
		
		public void start()
		{
			// The texture stays loaded only between start and stop, and stop releases it.
			SgSlot.this.loadTexture(cameraTex);
			
			active = true;
			animation.setAnimating(true);
		}
		
		public void stop()
		{
			active = false;
			animation.setAnimating(false);
			SgSlot.this.releaseTexture(cameraTex);
		}
	}	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Bonus music is paused, not stopped, so that the prepared player can start again.
		if(bonusStoryBoardPlayer.isPlaying()) bonusStoryBoardPlayer.pause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Bonus music paused in the middle of a bonus round plays on.
		if(doingBonus) bonusStoryBoardPlayer.start();
	}
}
