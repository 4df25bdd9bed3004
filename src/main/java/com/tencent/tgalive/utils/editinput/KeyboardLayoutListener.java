/*
 * Infers the soft keyboard's height on each global layout by comparing the visible window frame
 * with a baseline display height kept on the panel. Each valid layout recomputes keyboardShown and
 * resizes the panel when the smiley button carries a tag; the first one also stores the baseline,
 * and later ones release a pending pre-draw hook once the tagged state agrees with keyboardShown.
 */
package com.tencent.tgalive.utils.editinput;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameJoyCommentPanel panel;

    KeyboardLayoutListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        panel.getRootView().getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.height();
        int originalRootViewHeight = panel.getRootView().getRootView().getHeight();
        int heightDiff = originalRootViewHeight - displayHeight;
        // Empty frames, unmeasured roots and a frame taller than the root are ignored, leaving all
        // panel state untouched.
        if (displayHeight <= 0 || originalRootViewHeight <= 0 || originalRootViewHeight < displayHeight) {
            return;
        }
        Log.d("GameJoyCommentPanel", "onGlobalLayout displayHeight" + displayHeight + " rootViewHeight " +
                originalRootViewHeight + " heightDiff " + heightDiff);
        // With a baseline of 1800 and a frame of 1000, the height is 800.
        int keyboardHeight = Math.abs(displayHeight - panel.baseDisplayHeight);
        Log.d("GameJoyCommentPanel", "onGlobalLayout keyboardHeight = " + keyboardHeight);
        // Reset first so keyboardShown is true only when the 100-pixel threshold is passed and the
        // tag is set.
        panel.keyboardShown = false;
        if (keyboardHeight > 100 && panel.smileyButton.getTag() != null) {
            panel.adjustKeyboardHeight(keyboardHeight);
            panel.keyboardShown = true;
        }
        if (panel.baseDisplayHeight <= 0) {
            panel.baseDisplayHeight = displayHeight;
        } else {
            boolean panelOpen;
            if (panel.smileyButton.getTag() != null) {
                panelOpen = true;
            } else {
                panelOpen = false;
            }
            Log.d("GameJoyCommentPanel", "hookNextPreDrawFormBottomPanel" + panel.pendingPreDrawHook
                    + (panelOpen == panel.keyboardShown));
            if (panel.pendingPreDrawHook && panelOpen == panel.keyboardShown) {
                // The flag is cleared before hooking so one pending request triggers exactly one
                // hook.
                panel.pendingPreDrawHook = false;
                panel.hookNextPreDrawFormBottomPanel();
            }
        }
    }

}
