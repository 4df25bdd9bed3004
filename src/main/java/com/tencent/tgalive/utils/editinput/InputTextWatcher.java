/*
 * Keeps the panel's send button in step with the edit text: after every edit the button is enabled
 * only when the text is non-empty once trimmed.
 */
package com.tencent.tgalive.utils.editinput;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final GameJoyCommentPanel panel;

    InputTextWatcher(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The panel's edit text is read rather than the Editable argument, and trimming means text
        // of only spaces becomes empty and disables the button.
        String text = panel.editText.getEditableText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            panel.sendButton.setEnabled(false);
        } else {
            panel.sendButton.setEnabled(true);
        }
    }

}
