/*
 * Stand-in for libaudiodsp-jni.so, the app's own noise suppression library, which can't be had
 * here: the native_ns_* methods of com.tencent.tgalive.AudioDsp.Ns.NsJni. Noise suppression is
 * not rebuilt: samples pass through unchanged.
 * - set_direct_buffer keeps the output buffer (the input one is not needed);
 * - put_samples_async copies the frame into the output buffer and calls
 *   AudioDspNdkCallback.onFrame(len) on the calling thread (false if the buffer is too small);
 * - process_frame_sync leaves the frame as it is;
 * - put_samples_sync queues the samples and get_samples_sync hands them back in order (false
 *   until len bytes are queued).
 * Every call but set_direct_buffer and create answers false before create.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_tencent_tgalive_AudioDsp_Ns_NsJni_native_1ns_1##name

static jobject cb, outBuf;
static unsigned char *fifo;
static long fifoLen;

JNIEXPORT void JNICALL FN(set_1direct_1buffer)(JNIEnv *env, jobject o, jobject in, jobject out) {
    if (outBuf) (*env)->DeleteGlobalRef(env, outBuf);
    outBuf = out ? (*env)->NewGlobalRef(env, out) : NULL;
}

JNIEXPORT jboolean JNICALL FN(create)(JNIEnv *env, jobject o, jobject callback, jint rate, jint channels, jint bits) {
    if (cb) (*env)->DeleteGlobalRef(env, cb);
    cb = (*env)->NewGlobalRef(env, callback);
    fifoLen = 0;
    return cb != NULL;
}

JNIEXPORT void JNICALL FN(destroy)(JNIEnv *env, jobject o) {
    (*env)->DeleteGlobalRef(env, cb);
    if (outBuf) (*env)->DeleteGlobalRef(env, outBuf);
    cb = outBuf = NULL;
    free(fifo);
    fifo = NULL;
    fifoLen = 0;
}

JNIEXPORT jboolean JNICALL FN(put_1samples_1async)(JNIEnv *env, jobject o, jbyteArray data, jint len) {
    unsigned char *out = outBuf ? (*env)->GetDirectBufferAddress(env, outBuf) : NULL;
    if (!cb || !out || len <= 0 || len > (*env)->GetDirectBufferCapacity(env, outBuf)) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) out);
    jclass c = (*env)->GetObjectClass(env, cb);
    (*env)->CallVoidMethod(env, cb, (*env)->GetMethodID(env, c, "onFrame", "(I)V"), len);
    (*env)->DeleteLocalRef(env, c);
    return !(*env)->ExceptionCheck(env);
}

JNIEXPORT jboolean JNICALL FN(process_1frame_1sync)(JNIEnv *env, jobject o, jbyteArray data, jint len) {
    return cb != NULL;
}

JNIEXPORT jboolean JNICALL FN(put_1samples_1sync)(JNIEnv *env, jobject o, jbyteArray data, jint len) {
    if (!cb || len <= 0) return JNI_FALSE;
    fifo = realloc(fifo, fifoLen + len);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) fifo + fifoLen);
    fifoLen += len;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(get_1samples_1sync)(JNIEnv *env, jobject o, jbyteArray data, jint len) {
    if (!cb || len <= 0 || len > fifoLen) return JNI_FALSE;
    (*env)->SetByteArrayRegion(env, data, 0, len, (jbyte *) fifo);
    memmove(fifo, fifo + len, fifoLen -= len);
    return JNI_TRUE;
}
