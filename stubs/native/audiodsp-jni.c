/*
 * Stand-in for libaudiodsp-jni.so, the app's own noise suppression library, which can't be had
 * here: the native_ns_* methods of com.tencent.tgalive.AudioDsp.Ns.NsJni that the app calls, the
 * start and stop of NsSync. Noise suppression is not rebuilt:
 * - set_direct_buffer keeps the output buffer (the input one is not needed);
 * - create keeps the callback and answers true;
 * - destroy lets both go.
 */
#include <jni.h>

#define FN(name) Java_com_tencent_tgalive_AudioDsp_Ns_NsJni_native_1ns_1##name

static jobject cb, outBuf;

JNIEXPORT void JNICALL FN(set_1direct_1buffer)(JNIEnv *env, jobject o, jobject in, jobject out) {
    if (outBuf) (*env)->DeleteGlobalRef(env, outBuf);
    outBuf = out ? (*env)->NewGlobalRef(env, out) : NULL;
}

JNIEXPORT jboolean JNICALL FN(create)(JNIEnv *env, jobject o, jobject callback, jint rate, jint channels, jint bits) {
    if (cb) (*env)->DeleteGlobalRef(env, cb);
    cb = (*env)->NewGlobalRef(env, callback);
    return cb != NULL;
}

JNIEXPORT void JNICALL FN(destroy)(JNIEnv *env, jobject o) {
    (*env)->DeleteGlobalRef(env, cb);
    if (outBuf) (*env)->DeleteGlobalRef(env, outBuf);
    cb = outBuf = NULL;
}
