package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Comment input with a smiley panel below it. The smiley button carries a tag while the panel is
 * open; the bottom panel then takes the keyboard's height, so switching between the keyboard and
 * the smileys keeps the input where it is.
 */
public class GameJoyCommentPanel extends LinearLayout {

    Context context;
    SmileyEditText editText;
    View smileyButton;
    View sendButton;
    View bottomPanel;
    DotIndicator dotIndicator;
    int baseDisplayHeight;
    boolean keyboardShown;
    boolean pendingPreDrawHook;

    public GameJoyCommentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    void closePanel() {
        smileyButton.setTag(null);
        bottomPanel.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // The keyboard comes up; the bottom panel follows once it has.
    void onInputFocused() {
        smileyButton.setTag(Boolean.TRUE);
        pendingPreDrawHook = true;
    }

    void onPanelButtonClick() {
        if (smileyButton.getTag() != null) {
            closePanel();
        } else {
            smileyButton.setTag(Boolean.TRUE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    void adjustKeyboardHeight(int height) {
        bottomPanel.getLayoutParams().height = height;
        bottomPanel.requestLayout();
    }

    void hookNextPreDrawFormBottomPanel() {
        bottomPanel.getViewTreeObserver().addOnPreDrawListener(new PreDrawHookListener(this, bottomPanel));
    }

    void onDelayedRun() {
        Tools.showSoftInput(context, editText);
    }
}
