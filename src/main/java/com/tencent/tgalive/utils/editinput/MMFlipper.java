/*
 * Declares only a callback taking the old and new screen indices.
 */
package com.tencent.tgalive.utils.editinput;

public class MMFlipper {

    public interface OnScreenChangedListener {
        void onScreenChanged(int oldScreen, int newScreen);
    }
}
