/*
 * Decides whether a spin wins this bonus and prepares its on-screen highlight. testWin first runs
 * the superclass check, then adds the wilds and reel 4's overlaid symbols to the shared chain. It
 * then rebuilds the payline's clip boxes from every symbol in the chain. draw renders those boxes,
 * so testWin must run before draw.
 */
package com.zalraro.spygames_x;

import android.content.Context;
import android.graphics.RectF;

import com.zalraro.slot.GlSprite;
import com.zalraro.slot.OpenGlPayline;
import com.zalraro.slot.PayTest;
import com.zalraro.slot.PositionedSymbol;
import com.zalraro.slot.Slot;
import com.zalraro.slot.SpinResult;

import java.util.Collection;

import javax.microedition.khronos.opengles.GL10;

public class BonusTest extends PayTest {
    boolean doubleBonus = false;
    GlSprite payboxSprite;
    OpenGlPayline openGlPayline;

    public BonusTest(float ratio, GlSprite pb) {
        this.payboxSprite = pb;
        // The payline draws with the same paybox sprite this test was given, scaled by ratio.
        this.openGlPayline = new OpenGlPayline(ratio, this.payboxSprite);
    }

    @Override // com.zalraro.slot.PayTest
    protected boolean testWin(SpinResult result) {
        super.testWin(result);
        // Wins only when the wild appears anywhere and reel 4 shows an overlaid symbol; otherwise
        // the result set by the superclass is returned unchanged.
        if (result.hasSymbol(Symbols.WILD) && result.reelHasOverlayedSymbol(4)) {
            this.isWinner = true;
            Collection<PositionedSymbol> wilds = result.getSymbols(Symbols.WILD);
            this.chain.addSymbols(wilds);
            Collection<PositionedSymbol> spies = result.getOverlayedSymbolsOnReel(4);
            this.chain.addSymbols(spies);
            result.animateSymbols(Symbols.WILD);
            // Set only on a win, and only when there are at least two wilds and at least two
            // overlaid symbols on reel 4.
            this.doubleBonus = wilds.size() > 1 && spies.size() > 1;
            this.openGlPayline.clearClipBoxes();
            // One clip box per winning symbol, in normalized coordinates
            int chainSize = this.chain.size();
            for (int i = 0; i < chainSize; i++) {
                PositionedSymbol symbol = this.chain.getSymbol(i);
                // Flips the row index so that row 0 gets the largest y: row 0 gives yPos 2, and
                // row 2 gives yPos 0.
                int yPos = 2 - symbol.row;
                float top = (Slot.CELL_STEP_Y * yPos) + Slot.GRID_BOTTOM;
                float left = (Slot.CELL_STEP_X * symbol.column) + Slot.GRID_LEFT;
                float right = left + Slot.CELL_WIDTH;
                float bottom = top + Slot.CELL_HEIGHT;
                this.openGlPayline.addClipBox(new RectF(left, top, right, bottom));
            }
        }
        return this.isWinner;
    }

    @Override // com.zalraro.slot.PayTest
    public void draw(GL10 gl, Context context) {
        // clearClipBoxes runs only on a win, so this draws the boxes from the last winning spin.
        this.openGlPayline.draw(gl);
    }
}
