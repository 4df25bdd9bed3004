/*
 * Keeps the dot indicator in step with the flipper: each screen change selects the dot for the new
 * screen and ignores the old one.
 */
package com.tencent.tgalive.utils.editinput;

class ScreenChangeListener implements MMFlipper.OnScreenChangedListener {

    final GameJoyCommentPanel panel;

    ScreenChangeListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void onScreenChanged(int oldScreen, int newScreen) {
        panel.dotIndicator.setSelectedDot(newScreen);
    }

}
