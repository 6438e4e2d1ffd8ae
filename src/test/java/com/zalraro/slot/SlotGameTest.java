/*
 * Starts the game through its host activity under Robolectric, then checks it in two ways. Some
 * tests drive it with touch presses, always followed by join so that the spin has settled before
 * any assertion. Others build a 5 by 3 SpinResult by hand and call testPaylines directly,
 * measuring the change in credits. The fields are set afresh by launch before every test, and
 * helpers read private fields by reflection.
 */
package com.zalraro.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import gl.GlStandIn;

/**
 * The game as Robolectric starts it through com.zalraro.spygames_x.Main.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotGameTest
{
	/**
	 * Symbol ids passed to the game's symbol factory; grid and scatterWin build every cell from
	 * one of them.
	 */
	static final int WILD = 1, CAMERA = 2, QUEEN = 4, JACK = 6, KING = 7, TEN = 8, SCATTER = 12;
	// Reel 0 and 1 never continue each other's chain, so this background pays no line.
	static final int[] BACKGROUND = { TEN, JACK, QUEEN, TEN, JACK };

	ActivityController<com.zalraro.spygames_x.Main> controller;
	Main main;
	Slot slot;

	@Before
	public void launch()
	{
		// The host has no media decoder: every sound source plays as a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup() runs the activity through its start-up lifecycle, so main.slotGame is filled
		// before it is read below.
		controller = Robolectric.buildActivity(com.zalraro.spygames_x.Main.class).setup();
		main = controller.get();
		slot = main.slotGame;
	}

	@Test
	public void launchDrawsAFrame()
	{
		assertEquals("com.zalraro.spygames_x.SgSlot", slot.getClass().getName());
		assertEquals(5, slot.reels.length);
		for (Reel reel : slot.reels) assertEquals(64, reel.symbols.length);

		// Surface calls go in the order a GL view gives them: created, sized, then drawn.
		GlStandIn stand = new GlStandIn();
		main.onSurfaceCreated(stand.gl, null);
		main.onSurfaceChanged(stand.gl, 800, 480);
		main.onDrawFrame(stand.gl);
		assertTrue(stand.textures.contains(slot.reelPlateTexture.textureName));
		assertTrue(stand.textures.contains(slot.reels[0].symbols[0].animation.sheet.texture.textureName));
		// The plate, 15 cells and the text
		assertTrue(stand.quadsDrawn >= 17);
	}

	@Test
	public void pressSpinsOnceAndLandsTheReels()
	{
		press(main);
		// The second press comes before the first press's thread is joined; the credit check below
		// shows it places no second bet.
		press(main);
		join();

		// One bet of 25 lines, whatever the spin won
		assertEquals(1000 - 25, slot.credits - slot.lastWin);
		assertNotNull(slot.spinResult);
		// One reel-stop sound for each of the five reels.
		assertEquals(5, soundPool().getResourcePlaybacks(R.raw.reelstop).size());
	}

	@Test
	public void pressIsRefusedWhenCreditsAreShortOfTheBet()
	{
		// One credit short of the 25-line bet.
		slot.credits = 24;
		press(main);
		join();

		assertEquals(24, slot.credits);
		assertFalse(soundPool().wasResourcePlayed(R.raw.reelstop));
		assertTrue(slot.finishedTestingPaylines);
	}

	@Test
	public void testSpinLandsOnItsStops()
	{
		slot.testSpinEnabled = true;
		press(main);
		join();

		// The stop index each reel lands on when the test-spin switch is on.
		int[] stops = { 12, 22, 8, 45, 13 };
		for (int i = 0; i < stops.length; i++) assertEquals(stops[i], slot.reels[i].index);
		assertEquals(WILD, slot.reels[0].getSymbol(1).getId());
	}

	@Test
	public void pauseStopsTheMusic()
	{
		assertTrue(slot.storyBoardPlayer.isPlaying());
		controller.pause();
		assertFalse(slot.storyBoardPlayer.isPlaying());
	}

	@Test
	public void lineWinsFollowTheChain()
	{
		assertEquals(20, win(KING, KING, KING));
		assertEquals(1, slot.winningPaylines.size());
		assertEquals(1, soundPool().getResourcePlaybacks(R.raw.king).size());
		// A wild at the start of the chain counts as a king, so the pay is unchanged.
		assertEquals(20, win(WILD, KING, KING));
		// The queen ends the chain, so the last two kings do not count.
		assertEquals(20, win(KING, KING, KING, QUEEN, KING));
		assertEquals(0, win(KING, KING));

		// Payline 0 reports no win on an all-wild middle row.
		slot.spinResult = grid(WILD, WILD, WILD, WILD, WILD);
		assertFalse(slot.paylines[0].testWin(slot.spinResult));
	}

	@Test
	public void scattersPayAnywhereTimesTheLines()
	{
		// Three scatters pay 2 credits times the 25 lines, 50 in all. Two scatters pay nothing,
		// whether the third cell keeps its background (id 0) or holds a wild.
		assertEquals(2 * 25, scatterWin(SCATTER, SCATTER, SCATTER));
		assertTrue(soundPool().wasResourcePlayed(R.raw.scatter));
		assertEquals(0, scatterWin(SCATTER, SCATTER, 0));
		assertEquals(0, scatterWin(SCATTER, SCATTER, WILD));
	}

	@Test
	public void winningCamerasAnimateInTheirPlace() throws Exception
	{
		GlStandIn stand = new GlStandIn();
		main.onSurfaceCreated(stand.gl, null);
		// Three cameras on the middle line, and two on each line that leaves it at reel 2
		assertEquals(15 + 2 + 2, win(CAMERA, CAMERA, CAMERA));

		// cameraDrawable is private, so it is read by reflection; its three x positions match the
		// three winning cameras.
		Object cameras = field(slot, "cameraDrawable");
		assertTrue((Boolean) field(cameras, "active"));
		assertEquals(3, ((List<?>) field(cameras, "xPositions")).size());

		// While the camera animation is active the cell's own draw adds no quad; after
		// stopSymbolAnimation it draws one.
		Symbol camera = slot.spinResult.getTestableSymbol(0, 1).symbol;
		camera.draw(stand.gl, 0, 0, 1, 1);
		assertEquals(0, stand.quadsDrawn);
		slot.stopSymbolAnimation();
		camera.draw(stand.gl, 0, 0, 1, 1);
		assertEquals(1, stand.quadsDrawn);
	}

	@Test
	public void bonusRoundWalksEveryCellAndRestoresTheGrid() throws Exception
	{
		// The bonus music goes to its error state on a call that a device refuses.
		MediaPlayer music = (MediaPlayer) field(slot, "bonusStoryBoardPlayer");
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Cycles the lifecycle once with the error emulation already on.
		controller.pause().resume();
		slot.testSpinEnabled = true;
		int creditsAtBonus = 0;
		// Tries up to 40 test spins until the bonus message shows. creditsAtBonus holds the
		// credits left after the bet of the press about to be made, so the final score also counts
		// the win of the spin that starts the bonus.
		for (int spins = 0; spins < 40 && !"In Game Bonus Activated".equals(slot.centerMessage); spins++)
		{
			creditsAtBonus = slot.credits - 25;
			press(main);
			join();
		}
		assertEquals("In Game Bonus Activated", slot.centerMessage);
		assertTrue(music.isPlaying());
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		// Each press shows the next step once a step's wins are shown.
		for (int steps = 0; steps < 16 && (Boolean) field(slot, "doingBonus"); steps++)
		{
			assertTrue(slot.finishedTestingPaylines);
			press(main);
			join();
		}
		assertFalse((Boolean) field(slot, "doingBonus"));
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music).getState());

		for (int x = 0; x < 5; x++)
		{
			// The bonus must leave each grid cell holding the very Symbol object that its reel
			// shows, not a copy.
			for (int y = 0; y < 3; y++) assertSame(slot.reels[x].getSymbol(y), slot.spinResult.getTestableSymbol(x, y).symbol);
		}
		// For example, 975 credits after the triggering bet and 1040 at the end give a score of
		// 65.
		int score = slot.credits - creditsAtBonus;
		Cursor rows = slot.dataAdapter.getReadableDatabase().rawQuery("SELECT score FROM bonus_rounds", null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals(score, rows.getInt(0));
		rows.close();
		// Progress 22 counts the one bonus round, 26 counts the score in cents, and 23 counts the
		// score in credits.
		assertEquals(1, slot.dataAdapter.getAchievementProgress(22));
		assertEquals(score * slot.centsPerCredit, slot.dataAdapter.getAchievementProgress(26));
		assertEquals(score, slot.dataAdapter.getAchievementProgress(23));
	}

	@Test
	public void bonusWithoutWinsWalksToTheEndInOneTest() throws Exception
	{
		// A wild with the spy's overlay on reel 4 starts the bonus; no step of the walk wins.
		Symbol wild = slot.symbolFactory.build(WILD);
		// The wild is placed on an otherwise background grid; the flag is cleared first, as a
		// press would leave it, and testPaylines is called directly.
		wild.setOverlay(new GlTexture(R.drawable.symbol_overlay));
		slot.spinResult = grid();
		slot.spinResult.setTestableSymbol(wild, 4, 0);
		slot.finishedTestingPaylines = false;
		slot.testPaylines();

		assertFalse((Boolean) field(slot, "doingBonus"));
		assertTrue(slot.finishedTestingPaylines);
		assertSame(wild, slot.spinResult.getTestableSymbol(4, 0).symbol);
		// With no win, progress 23 stays 0, while 22 still counts the round.
		assertEquals(0, slot.dataAdapter.getAchievementProgress(23));
		assertEquals(1, slot.dataAdapter.getAchievementProgress(22));
	}

	@Test
	public void achievementProgressIsKept()
	{
		// Two managers over separate DataAdapters show that progress is kept in storage: 1 plus 1
		// gives 2, and 10 plus 5 gives 15. With the third argument true, a smaller value leaves
		// the stored one alone (30 stays after 20), while a larger one replaces it (40).
		AchievementManager first = new AchievementManager(main.dataAdapter);
		first.incrementAchievementProgress(1);
		first.incrementAchievementProgress(2, 10);
		first.incrementAchievementProgress(3, 30, true);

		AchievementManager second = new AchievementManager(new DataAdapter(main));
		second.incrementAchievementProgress(1);
		second.incrementAchievementProgress(2, 5);
		second.incrementAchievementProgress(3, 20, true);
		assertEquals(2, main.dataAdapter.getAchievementProgress(1));
		assertEquals(15, main.dataAdapter.getAchievementProgress(2));
		assertEquals(30, main.dataAdapter.getAchievementProgress(3));
		second.incrementAchievementProgress(3, 40, true);
		assertEquals(40, main.dataAdapter.getAchievementProgress(3));
	}

	/**
	 * The credits that the background grid with these symbols on the middle row wins.
	 */
	int win(int... middleRow)
	{
		// Only the middle row comes from the arguments; the rest uses BACKGROUND.
		return credited(grid(middleRow));
	}

	/**
	 * The credits won with the three symbols on the top left, bottom middle and top right.
	 */
	int scatterWin(int a, int b, int c)
	{
		SpinResult result = grid();
		// Each entry is x, y and a symbol id; id 0 leaves that cell's background symbol in place.
		int[][] cells = { { 0, 0, a }, { 2, 2, b }, { 4, 0, c } };
		for (int[] cell : cells)
		{
			if (cell[2] != 0) result.setTestableSymbol(slot.symbolFactory.build(cell[2]), cell[0], cell[1]);
		}
		return credited(result);
	}

	/**
	 * The credits that testing the paylines on this result pays.
	 */
	int credited(SpinResult result)
	{
		slot.spinResult = result;
		// testPaylines must finish in the calling thread, since the credit difference is read
		// right after it returns.
		int credits = slot.credits;
		slot.testPaylines();
		assertTrue(slot.finishedTestingPaylines);
		return slot.credits - credits;
	}

	SpinResult grid(int... middleRow)
	{
		SpinResult result = new SpinResult();
		for (int x = 0; x < 5; x++)
		{
			for (int y = 0; y < 3; y++)
			{
				// For example, grid(KING, KING, KING) puts TEN at (3, 1) and JACK at (4, 1), taken
				// from BACKGROUND.
				int id = y == 1 && x < middleRow.length ? middleRow[x] : BACKGROUND[x];
				result.setTestableSymbol(slot.symbolFactory.build(id), x, y);
			}
		}
		return result;
	}

	static void press(Main main)
	{
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (100, 100) with downTime equal to eventTime; no ACTION_UP is
		// sent.
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
	}

	/**
	 * Waits for the presses' threads, which run until the game waits for the next press.
	 */
	static void join()
	{
		// Joins every live thread named "touch"; an interrupt fails the test rather than being
		// swallowed.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("touch"))
			{
				try
				{
					thread.join();
				}
				catch (InterruptedException e)
				{
					throw new AssertionError(e);
				}
			}
		}
	}

	/**
	 * Robolectric's shadow records each playback by resource id.
	 */
	ShadowSoundPool soundPool()
	{
		return shadowOf(slot.soundPool);
	}

	static Object field(Object owner, String name) throws Exception
	{
		// getDeclaredField searches only the runtime class, so the field must be declared there
		// and not inherited.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
