/*
 * Back-key hook for the comment panel: every back press closes the panel, and the press is
 * reported as handled only if the smiley button carried a tag before closing.
 */
package com.tencent.tgalive.utils.editinput;

class BackPressListener implements BackLinearLayout.onBackListener {

    final GameJoyCommentPanel panel;

    BackPressListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public boolean onBack() {
        boolean handled;
        if (panel.smileyButton.getTag() != null) {
            handled = true;
        } else {
            handled = false;
        }
        panel.closePanel();
        return handled;
    }

}
