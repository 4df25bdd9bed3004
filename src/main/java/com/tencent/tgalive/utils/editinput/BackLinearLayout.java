package com.tencent.tgalive.utils.editinput;

public class BackLinearLayout {

    /**
     * Returns true when the back press was handled.
     */
    public interface onBackListener {
        boolean onBack();
    }
}
