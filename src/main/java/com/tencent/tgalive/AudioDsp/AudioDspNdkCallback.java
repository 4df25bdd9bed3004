/*
 * Contract through which native audio processing reports back to Java: onFrame gives the byte
 * length of a finished output frame, and onEvent gives an event id and error code.
 */
package com.tencent.tgalive.AudioDsp;

public interface AudioDspNdkCallback {
    public enum AudioDspNdkCallbackEvents {
        EVENT_ERROR_SUCCEDED(0),
        EVENT_ERROR_SAMPLE_RATE(1),
        EVENT_ERROR_CHANNELS(2),
        EVENT_ERROR_SAMPLE_COUNT(3);

        private int mEventId;

        /**
         * Returns the numeric id each constant was built with, from 0 up to 3.
         */
        public int toInt() {
            return mEventId;
        }

        private AudioDspNdkCallbackEvents(int eventId) {
            mEventId = eventId;
        }
    }

    void onFrame(int frameLength);

    void onEvent(int eventId, int errorCode);

    /**
     * Interface fields are implicitly public static final, so this is the constant 0.
     */
    int mNativeInJavaObj = 0;

}
