package com.zalraro.slot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The slot machine: reels, spins, paylines, credits, sounds and the GL frame. A game extends it
 * and fills the hooks. Spins and payline tests sleep on the thread that calls them, never on the
 * UI or GL thread; the GL thread only draws.
 */
public abstract class Slot 
{
	// The lower-left corner of cell (x, y) is at GRID_LEFT + CELL_STEP_X * x,
	// GRID_BOTTOM + CELL_STEP_Y * (2 - y), in view units; a cell is CELL_WIDTH x CELL_HEIGHT.
	public static final float GRID_LEFT = 0.103f;
	public static final float GRID_BOTTOM = 0.108f;
	public static final float CELL_STEP_X = 0.164f;
	public static final float CELL_STEP_Y = 0.201f;
	public static final float CELL_WIDTH = 0.1346f;
	public static final float CELL_HEIGHT = 0.201f;
	
	static final int STARTING_CREDITS = 1000;
	// Sound key of the scatter's win sound, which the engine registers.
	static final int SCATTER_SOUND = 22;
	// The reels move in 25 ms steps; reel 0 lands after SPIN_STEPS, each next reel STOP_GAP later.
	static final int STEP_MILLIS = 25;
	static final int SPIN_STEPS = 12;
	static final int STOP_GAP = 4;
	// Each winning payline is shown this long in turn.
	static final long PAYLINE_MILLIS = 1000;
	
	protected Context context;
	protected DataAdapter dataAdapter;
	protected String packageName;
	protected float aspectRatio;
	protected float width;
	protected float height;
	protected int centsPerCredit = 1;
	protected GlSprite specialPayboxSprite;
	protected GlSprite scatterPayboxSprite;
	protected GlTexture reelPlateTexture;
	protected SymbolFactory symbolFactory;
	protected Reel[] reels;
	protected volatile SpinResult spinResult;
	protected ArrayList<PayTest> winningPaylines = new ArrayList<PayTest>();
	protected volatile PayTest currentPayingLine;
	protected volatile boolean finishedTestingPaylines = true;
	protected volatile String centerMessage;
	protected MediaPlayer storyBoardPlayer;
	protected SoundPool soundPool;
	protected HashMap<Integer, Integer> soundPoolMap;
	protected boolean inTournament;
	protected AchievementManager achievementManager;
	protected volatile int credits = STARTING_CREDITS;
	protected volatile int lastWin;
	
	/**
	 * The test-spin switch: when on, the reels land on getTestSpin()'s stops.
	 */
	public boolean testSpinEnabled;
	
	GlSprite paylineSprite;
	GlSprite reelPlate;
	final Payline[] paylines = new Payline[Payline.LINES.length];
	
	private final Random random = new Random();
	// GL work asked for off the GL thread, done in order at the next frame
	private final Queue<Consumer<GL10>> glTasks = new ConcurrentLinkedQueue<Consumer<GL10>>();
	// The winning paylines shown in turn, null when none are
	private PayTest[] shownPaylines;
	private long shownSince;
	private boolean storyboardEnabled = true;
	private int centerMessageColor = Color.WHITE;
	private final GlTexture textTexture = new GlTexture(0);
	private final Bitmap textBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
	private String shownText;
	
	public Slot(Context context, DataAdapter dataAdapter, String packageName)
	{
		this.context = context;
		this.dataAdapter = dataAdapter;
		this.packageName = packageName;
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		aspectRatio = (float) metrics.widthPixels / metrics.heightPixels;
		
		specialPayboxSprite = new GlSprite(new GlTexture(R.drawable.special_paybox));
		scatterPayboxSprite = new GlSprite(new GlTexture(R.drawable.scatter_paybox));
		paylineSprite = new GlSprite(new GlTexture(R.drawable.paybox));
		reelPlateTexture = new GlTexture(R.drawable.reelplate);
		reelPlate = new GlSprite(reelPlateTexture);
		for(int i = 0; i < paylines.length; i++)
		{
			paylines[i] = new Payline(Payline.LINES[i], aspectRatio, paylineSprite);
		}
		
		reels = new Reel[SpinResult.COLUMNS];
		achievementManager = new AchievementManager(dataAdapter);
		
		// Each reads what the one before made.
		initAssets();
		initSymbolFactory();
		initReels();
		spinResult = readReels();
	}
	
	// Hooks for the game
	
	protected int[] getTestSpin()
	{
		return new int[reels.length];
	}
	
	protected void initAssets() { }
	
	protected void initSymbolFactory() { }
	
	protected void initReels() { }
	
	public int getMaxPaylines()
	{
		return paylines.length;
	}
	
	protected void onPreSpin() { }
	
	protected void onPostSpin() { }
	
	protected void onPreAnimateSymbols(ArrayList<PositionedSymbol> winningSymbols, SpinResult sr) { }
	
	/**
	 * False when the game takes over the rest of the payline test.
	 */
	public boolean prePaylineTest()
	{
		return true;
	}
	
	protected void onReelStop(int reelId) { }
	
	public void onPostDrawReelPlate(GL10 gl) { }
	
	protected void onPostDrawReels(GL10 gl) { }
	
	public void onPostDraw(GL10 gl) { }
	
	/**
	 * Called when a payline test has no wins; false when the game goes on from there.
	 */
	protected boolean onTestPaylinesComplete()
	{
		return true;
	}
	
	// The spin
	
	/**
	 * A press while idle spins for one credit a line; it is ignored while a spin or payline test
	 * is under way and refused when the credits are short of the bet.
	 */
	public void handleTouchEvent(float xTouch, float yTouch)
	{
		int bet = getMaxPaylines();
		synchronized(this)
		{
			if(!finishedTestingPaylines || credits < bet) return;
			finishedTestingPaylines = false;
			credits -= bet;
		}
		
		stopPaylineDisplay();
		clearCurrentPayline();
		stopSymbolAnimation();
		lastWin = 0;
		centerMessage = null;
		
		onPreSpin();
		int[] stops = testSpinEnabled ? getTestSpin() : randomStops();
		// No result while the reels spin: the frame draws the reels themselves.
		spinResult = null;
		onPostSpin();
		
		for(int step = 0, landed = 0; landed < reels.length; step++)
		{
			sleep(STEP_MILLIS);
			for(int i = landed; i < reels.length; i++) reels[i].step();
			
			if(step == SPIN_STEPS + landed * STOP_GAP)
			{
				reels[landed].index = stops[landed];
				onReelStop(landed);
				landed++;
			}
		}
		
		spinResult = readReels();
		testPaylines();
	}
	
	private int[] randomStops()
	{
		int[] stops = new int[reels.length];
		for(int i = 0; i < stops.length; i++) stops[i] = random.nextInt(reels[i].symbols.length);
		return stops;
	}
	
	private SpinResult readReels()
	{
		SpinResult result = new SpinResult();
		for(int x = 0; x < SpinResult.COLUMNS; x++)
		{
			for(int y = 0; y < SpinResult.ROWS; y++) result.setTestableSymbol(reels[x].getSymbol(y), x, y);
		}
		return result;
	}
	
	static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
	
	// Paylines
	
	/**
	 * Tests the spin result: the game's own test first, then each line. The winners are paid,
	 * their cells animate and they are shown in turn until the next press.
	 */
	protected void testPaylines()
	{
		winningPaylines.clear();
		if(!prePaylineTest()) return;
		
		for(int i = 0; i < getMaxPaylines(); i++)
		{
			if(paylines[i].testWin(spinResult)) paylines[i].applyWin(this);
		}
		
		if(winningPaylines.isEmpty())
		{
			// A call that goes on from here (the bonus) finishes in a later test.
			if(onTestPaylinesComplete()) finishedTestingPaylines = true;
			return;
		}
		
		ArrayList<PositionedSymbol> winningSymbols = new ArrayList<PositionedSymbol>();
		for(PayTest payline : winningPaylines)
		{
			for(int i = 0; i < payline.chain.size(); i++)
			{
				PositionedSymbol ps = payline.chain.getSymbol(i);
				if(!winningSymbols.contains(ps)) winningSymbols.add(ps);
			}
		}
		onPreAnimateSymbols(winningSymbols, spinResult);
		for(PositionedSymbol ps : winningSymbols) ps.symbol.setAnimating(true);
		
		synchronized(this)
		{
			shownPaylines = winningPaylines.toArray(new PayTest[0]);
			shownSince = SystemClock.uptimeMillis();
			currentPayingLine = shownPaylines[0];
		}
		finishedTestingPaylines = true;
	}
	
	protected synchronized void stopPaylineDisplay()
	{
		shownPaylines = null;
	}
	
	protected void clearCurrentPayline()
	{
		currentPayingLine = null;
	}
	
	protected void stopSymbolAnimation()
	{
		spinResult.stopSymbolAnimation();
	}
	
	protected void resetPaylines()
	{
		for(Payline payline : paylines) payline.reset();
	}
	
	/**
	 * Adds the win to the credits and to the win shown; returns the amount credited.
	 */
	protected int onWinCredits(int winAmt)
	{
		credits += winAmt;
		lastWin += winAmt;
		return winAmt;
	}
	
	/**
	 * A copy of the grid, which keeps its cells when the game changes the spin result's.
	 */
	protected SpinResult getSpinResult()
	{
		return new SpinResult(spinResult);
	}
	
	protected float[] getSymbolCoords(int column, int row)
	{
		return cellCoords(column, row);
	}
	
	static float[] cellCoords(int column, int row)
	{
		return new float[] { GRID_LEFT + CELL_STEP_X * column, GRID_BOTTOM + CELL_STEP_Y * (2 - row) };
	}
	
	protected void setCenterMessageColor(float red, float green, float blue)
	{
		centerMessageColor = Color.rgb((int) (red * 255), (int) (green * 255), (int) (blue * 255));
	}
	
	// Sounds and music
	
	public void initSounds()
	{
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(SCATTER_SOUND, soundPool.load(context, R.raw.scatter, 1));
		
		storyBoardPlayer = MediaPlayer.create(context, R.raw.storyboard);
		storyBoardPlayer.setLooping(true);
	}
	
	protected void playSound(int soundKey)
	{
		Integer id = soundPoolMap.get(soundKey);
		if(id != null) soundPool.play(id, 1, 1, 1, 0, 1);
	}
	
	protected void disableStoryboard()
	{
		storyboardEnabled = false;
		storyBoardPlayer.pause();
	}
	
	protected void enableStoryboard()
	{
		storyboardEnabled = true;
		storyBoardPlayer.start();
	}
	
	protected void onPause()
	{
		storyBoardPlayer.pause();
	}
	
	protected void onResume()
	{
		if(storyboardEnabled) storyBoardPlayer.start();
	}
	
	// Graphics
	
	/**
	 * Loads the texture at the next frame; may be called off the GL thread.
	 */
	protected void loadTexture(GlTexture texture)
	{
		glTasks.add(gl -> texture.loadGLTexture(gl, context));
	}
	
	/**
	 * Releases the texture at the next frame, if it is loaded then.
	 */
	protected void releaseTexture(GlTexture texture)
	{
		glTasks.add(texture::release);
	}
	
	public void initGl(GL10 gl, Context context)
	{
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearColor(0, 0, 0, 1);
		
		reelPlateTexture.loadGLTexture(gl, context);
		paylineSprite.texture.loadGLTexture(gl, context);
		specialPayboxSprite.texture.loadGLTexture(gl, context);
		scatterPayboxSprite.texture.loadGLTexture(gl, context);
		// A new surface has no text texture yet.
		shownText = null;
	}
	
	void onSurfaceChanged(GL10 gl, int width, int height)
	{
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, width, 0, height, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	void drawFrame(GL10 gl)
	{
		for(Consumer<GL10> task; (task = glTasks.poll()) != null; ) task.accept(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// Inside the scale a unit is the whole view.
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		reelPlate.draw(gl);
		gl.glPopMatrix();
		onPostDrawReelPlate(gl);
		
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		SpinResult result = spinResult;
		for(int x = 0; x < SpinResult.COLUMNS; x++)
		{
			for(int y = 0; y < SpinResult.ROWS; y++)
			{
				Symbol symbol = result == null ? reels[x].getSymbol(y) : result.getTestableSymbol(x, y).symbol;
				float[] corner = cellCoords(x, y);
				symbol.draw(gl, corner[0], corner[1], CELL_WIDTH, CELL_HEIGHT);
			}
		}
		gl.glPopMatrix();
		onPostDrawReels(gl);
		
		gl.glPushMatrix();
		gl.glScalef(width, height, 1);
		synchronized(this)
		{
			if(shownPaylines != null)
			{
				long shown = (SystemClock.uptimeMillis() - shownSince) / PAYLINE_MILLIS;
				currentPayingLine = shownPaylines[(int) (shown % shownPaylines.length)];
			}
		}
		PayTest payline = currentPayingLine;
		if(payline != null) payline.draw(gl, context);
		drawText(gl);
		gl.glPopMatrix();
		onPostDraw(gl);
	}
	
	/**
	 * The center message, credits and win, drawn with a Canvas into a texture over the view.
	 */
	private void drawText(GL10 gl)
	{
		String message = centerMessage;
		String status = "Credits " + credits + "    Win " + lastWin;
		String text = message + "\n" + centerMessageColor + "\n" + status;
		if(!text.equals(shownText))
		{
			textBitmap.eraseColor(Color.TRANSPARENT);
			Canvas canvas = new Canvas(textBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(28);
			paint.setTextAlign(Paint.Align.CENTER);
			if(message != null)
			{
				paint.setColor(centerMessageColor);
				canvas.drawText(message, 256, 256, paint);
			}
			paint.setColor(Color.WHITE);
			canvas.drawText(status, 256, 496, paint);
			textTexture.upload(gl, textBitmap);
			shownText = text;
		}
		GlSprite.drawQuad(gl, textTexture, 0, 0, 1, 1, 0, 1, 0, 1);
	}
}
