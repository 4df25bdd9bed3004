package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * The comment input: a picked smiley goes in as its tag at the cursor.
 */
public class SmileyEditText extends EditText {

    private InputConnection inputConnection;

    public SmileyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * index counts across pages, so page is not needed to find the tag.
     */
    public void insertSmiley(int index, int page) {
        String tag = QQSmileyManager.getSmileyValues(getContext()).get(index);
        getEditableText().replace(getSelectionStart(), getSelectionEnd(), tag);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    public InputConnection getInputConnection() {
        return inputConnection;
    }
}
