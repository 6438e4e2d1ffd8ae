/*
 * Builds an SgSlot for the shared slot activity, passing this package's name.
 */
package com.zalraro.spygames_x;

public class Main extends com.zalraro.slot.Main {
    @Override // com.zalraro.slot.Main
    protected void createSlotGame() {
        this.slotGame = new SgSlot(this, this.dataAdapter, getClass().getPackage().getName());
    }
}
