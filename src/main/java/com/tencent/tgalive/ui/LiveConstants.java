package com.tencent.tgalive.ui;

public class LiveConstants {

    public static final int DEFAULT_TYPE = 0;
    public static final int PRIVATE_TYPE = 1;
    // The message LivingMessageHandler finishes the live screen on.
    public static final int NORMAL_REQUEST = 17;

    public static int mDefaultMode = DEFAULT_TYPE;
}
