package com.zalraro.slot;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import gl.GlStandIn;

/**
 * Starts the game in its host: Robolectric launches com.zalraro.spygames_x.Main, which is pressed
 * -Dpresses times (10) and drawn through the GL stand-in after each press; -DtestSpin=true turns
 * the test-spin switch on. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Main main = Robolectric.buildActivity(com.zalraro.spygames_x.Main.class).setup().get();
		Slot slot = main.slotGame;
		slot.testSpinEnabled = Boolean.getBoolean("testSpin");
		GlStandIn stand = new GlStandIn();
		main.onSurfaceCreated(stand.gl, null);
		main.onSurfaceChanged(stand.gl, 800, 480);

		for (int press = 1; press <= Integer.getInteger("presses", 10); press++)
		{
			long now = SystemClock.uptimeMillis();
			main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 240, 0));
			SlotGameTest.join();
			main.onDrawFrame(stand.gl);

			System.out.printf("press %d: credits %d, win %d, winning paylines %d, message %s, %d quads drawn%n",
					press, slot.credits, slot.lastWin, slot.winningPaylines.size(), slot.centerMessage, stand.quadsDrawn);
			for (int y = 0; y < 3; y++)
			{
				StringBuilder row = new StringBuilder("   ");
				for (int x = 0; x < 5; x++) row.append(String.format(" %2d", slot.spinResult.getTestableSymbol(x, y).getId()));
				System.out.println(row);
			}
			stand.quadsDrawn = 0;
		}
	}
}
