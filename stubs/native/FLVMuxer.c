/*
 * Stand-in for libFLVMuxer.so, the app's own native muxer, which can't be had here: the native
 * methods of com.tencent.tgalive.medianewapi.FLVMuxer that the app calls. One muxer at a time.
 *
 * Media server connection (big-endian): the client sends a stream header
 *   u32 magic 0x4C495645 ("LIVE") | u8 kind (1 = stream push, 2 = speed test)
 *   | u16 length + channelId (UTF-8) | u16 length + sessionId bytes
 * Push: the server answers one byte (0 = accepted), then takes the FLV stream until the client
 * shuts down its side; it closes the connection once the stream is stored.
 * Speed test (channelId = the key, no sessionId): then u32 N and N bytes; the server answers one
 * byte 0 once it has read them all. N = 1 MiB; the rate is N over the time from sending to answer.
 * serverTYPE 3 (push to PC): no connection; the library serves HTTP/1.0 GET /ez.flv on
 * nServerPort (all interfaces): FLV header, onMetaData, sequence headers, then the live tags.
 *
 * FLV (public format): header, script tag onMetaData (the SetVideoParam/SetAudioParam values),
 * AVC sequence header (AVCDecoderConfigurationRecord from the Annex-B SPS and PPS given to
 * SetVideoSPSPPS, i.e. csd-0 + csd-1), AAC sequence header (the AudioSpecificConfig given to
 * SetAudioECS, i.e. csd-0), then the samples of WriteSample. Tracks: 0 = video (an H.264 Annex-B
 * access unit, written with 4-byte NAL lengths; a buffer without start code is one NAL unit),
 * 1 = audio (one raw AAC frame). nBufferLen bytes are read from the (direct) buffer's position.
 * Timestamps: pts in us, less the first sample's pts, in ms.
 *
 * Status: RecordCallback.onStatus(6, kbit/s sent in the last second) about once a second (the
 * living screen shows it / 8 as KB/S); onStatus(8, 9031) (MConstant: sending a data frame failed)
 * when a push send fails or the server closes the connection. SpeedTestCallback.onSpeedTest(0,
 * bytes/s); (9000, 0) when the connection fails, (9031, 0) when the transfer fails.
 *
 * Pixels: "Reverse" is a vertical flip. in is an RGBA frame read bottom-up (GL order) with rows
 * of w bytes; the output is top-down NV12 with rows of w1 bytes (Y, then interleaved UV; isRGBA
 * false reads BGRA). BT.601, video range.
 * Logo: SetVideoFrameLogoInfo takes what VideoLogo passes (frame, colour format, frame width and
 * height, logo, logo width and height, x, y from the top left; frame and logo RGBA bottom-up);
 * DoVideoFrameLogo blends the logo by its own alpha into that frame, a conversion with logo true
 * into in.
 * TGAScp*: no helper process (TGAScpGetType -1, mirroring and reversing do nothing).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define FN(name) Java_com_tencent_tgalive_medianewapi_FLVMuxer_##name
#define MAGIC 0x4C495645
#define MAX_QUEUED (16 << 20)
#define MAX_CLIENTS 8
#define SPEED_BYTES (1 << 20)
#define BODY(t) ((t)->d + 11)

typedef struct Tag { struct Tag *next; int len, video, key; unsigned char d[]; } Tag;

static JavaVM *vm;
static jmethodID bufPosition;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER, cmu = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cv = PTHREAD_COND_INITIALIZER;
static struct {
    int created, stop, failed, pc, fd, lfd, started, clients[MAX_CLIENTS], waitKey[MAX_CLIENTS];
    pthread_t thread;
    jobject cb;
    Tag *head, *tail, *avc, *aac;
    long queued;
    jlong base;
    int hasBase, width, height, fps, vbitrate, channels, rate, bits, abitrate;
} m = { .fd = -1, .lfd = -1 };
static long speedGen;
static int speedFd = -1;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *env;
    vm = jvm;
    (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
    bufPosition = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/nio/Buffer"), "position", "()I");
    return JNI_VERSION_1_6;
}

static long long nowUs(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000000LL + t.tv_nsec / 1000;
}

static unsigned char *be(unsigned char *p, unsigned v, int n) {
    while (n--) *p++ = v >> (8 * n);
    return p;
}

static void call(JNIEnv *env, jobject o, const char *name, int a, int b) {
    jclass c = (*env)->GetObjectClass(env, o);
    (*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, c, name, "(II)V"), a, b);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    (*env)->DeleteLocalRef(env, c);
}

static char *dupStr(JNIEnv *env, jstring s) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : "";
    char *r = strdup(c);
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static int sendAll(int fd, const void *p, long n) {
    for (long r; n > 0; n -= r, p = (const char *) p + r)
        if ((r = send(fd, p, n, MSG_NOSIGNAL)) <= 0) return -1;
    return 0;
}

/* Connects (5 s timeout) and sends the stream header; a push also waits for the answer. */
static int openConn(const char *ip, int port, int kind, const char *ch, const jbyte *s, int slen) {
    struct sockaddr_in a = { .sin_family = AF_INET, .sin_port = htons(port) };
    struct timeval tv = { 10, 0 };
    int fd, err = 0, cl = strlen(ch), ok;
    socklen_t l = sizeof err;
    char ack = 1;
    if (inet_pton(AF_INET, ip, &a.sin_addr) != 1) return -1;
    fd = socket(AF_INET, SOCK_STREAM, 0);
    struct pollfd p = { fd, POLLOUT, 0 };
    fcntl(fd, F_SETFL, O_NONBLOCK);
    if (connect(fd, (struct sockaddr *) &a, sizeof a) && (errno != EINPROGRESS || poll(&p, 1, 5000) != 1
            || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &l) || err)) { close(fd); return -1; }
    fcntl(fd, F_SETFL, 0);
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    unsigned char *h = malloc(9 + cl + slen), *q = h;
    q = be(be(q, MAGIC, 4), kind, 1);
    q = be(q, cl, 2); memcpy(q, ch, cl); q += cl;
    q = be(q, slen, 2); memcpy(q, s, slen); q += slen;
    ok = !sendAll(fd, h, q - h) && (kind != 1 || (recv(fd, &ack, 1, 0) == 1 && !ack));
    free(h);
    if (!ok) { close(fd); return -1; }
    return fd;
}

static Tag *newTag(int type, unsigned ts, int size) {
    Tag *t = calloc(1, sizeof(Tag) + 11 + size + 4);
    unsigned char *p = be(t->d, type, 1);
    p = be(be(p, size, 3), ts & 0xFFFFFF, 3);
    be(be(p, ts >> 24, 1), 0, 3);
    be(BODY(t) + size, 11 + size, 4);
    t->len = 11 + size + 4;
    return t;
}

static Tag *dupTag(const Tag *t) {
    Tag *c = malloc(sizeof(Tag) + t->len);
    memcpy(c, t, sizeof(Tag) + t->len);
    c->next = NULL;
    return c;
}

static void freeTags(Tag *t) {
    for (Tag *n; t; t = n) { n = t->next; free(t); }
}

static Tag *flvHeader(void) {
    Tag *t = calloc(1, sizeof(Tag) + 13);
    memcpy(t->d, "FLV\1\5\0\0\0\x9\0\0\0\0", 13);
    t->len = 13;
    return t;
}

static unsigned char *amfKey(unsigned char *p, const char *k) {
    p = be(p, strlen(k), 2);
    memcpy(p, k, strlen(k));
    return p + strlen(k);
}

static unsigned char *amfNum(unsigned char *p, const char *k, double v) {
    uint64_t u;
    memcpy(&u, &v, 8);
    p = be(amfKey(p, k), 0, 1);
    return be(be(p, u >> 32, 4), (unsigned) u, 4);
}

static Tag *metaTag(void) {
    unsigned char b[512], *p = be(b, 2, 1);
    p = amfKey(p, "onMetaData");
    p = be(be(p, 8, 1), 10, 4);
    p = amfNum(p, "width", m.width);
    p = amfNum(p, "height", m.height);
    p = amfNum(p, "framerate", m.fps);
    p = amfNum(p, "videodatarate", m.vbitrate / 1000.0);
    p = amfNum(p, "videocodecid", 7);
    p = amfNum(p, "audiodatarate", m.abitrate / 1000.0);
    p = amfNum(p, "audiosamplerate", m.rate);
    p = amfNum(p, "audiosamplesize", m.bits);
    p = be(be(amfKey(p, "stereo"), 1, 1), m.channels == 2, 1);
    p = amfNum(p, "audiocodecid", 10);
    p = be(p, 9, 3);
    Tag *t = newTag(18, 0, p - b);
    memcpy(BODY(t), b, p - b);
    return t;
}

/* The next NAL unit of an Annex-B buffer from *pos, or NULL at the end. */
static const unsigned char *nextNal(const unsigned char *b, int n, int *pos, int *len) {
    int i = *pos, s;
    if (i >= n) return NULL;
    if (!i && !(n >= 3 && !b[0] && !b[1] && (b[2] == 1 || (n > 3 && !b[2] && b[3] == 1)))) {
        *pos = *len = n;
        return b;
    }
    while (i + 2 < n && (b[i] || b[i + 1] || b[i + 2] != 1)) i++;
    if (i + 2 >= n) { *pos = n; return NULL; }
    for (s = i += 3; i + 2 < n && (b[i] || b[i + 1] || b[i + 2] != 1); i++);
    if (i + 2 >= n) i = n;
    *pos = i;
    while (i > s && !b[i - 1]) i--;
    *len = i - s;
    return b + s;
}

static void append(Tag *t) {
    if (m.tail) m.tail->next = t; else m.head = t;
    m.tail = t;
    m.queued += t->len;
    pthread_cond_signal(&cv);
}

/* With mu held. A push starts with the FLV header, the metadata and the known sequence headers. */
static void enqueue(Tag *t) {
    if (!m.started && !m.pc) {
        m.started = 1;
        append(flvHeader());
        append(metaTag());
        if (m.avc) append(dupTag(m.avc));
        if (m.aac) append(dupTag(m.aac));
    }
    append(t);
}

static void setSeq(Tag **slot, Tag *t) {
    pthread_mutex_lock(&mu);
    if (m.created) enqueue(dupTag(t));
    free(*slot);
    *slot = t;
    pthread_mutex_unlock(&mu);
}

/* PC mode: takes waiting viewers; each gets the response head, header, metadata, sequence headers. */
static long acceptViewers(void) {
    long sent = 0;
    for (int c, n, r, i; (c = accept(m.lfd, NULL, NULL)) >= 0; ) {
        char req[1024];
        struct timeval tv = { 2, 0 };
        setsockopt(c, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(c, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        for (n = 0; n < (int) sizeof req - 1 && (r = recv(c, req + n, sizeof req - 1 - n, 0)) > 0; ) {
            req[n += r] = 0;
            if (strstr(req, "\r\n\r\n")) break;
        }
        req[n] = 0;
        for (i = 0; i < MAX_CLIENTS && m.clients[i] >= 0; i++);
        if (i < MAX_CLIENTS && !strncmp(req, "GET /ez.flv", 11) && (req[11] == ' ' || req[11] == '?')) {
            const char *head = "HTTP/1.0 200 OK\r\nContent-Type: video/x-flv\r\nConnection: close\r\n\r\n";
            Tag *t = flvHeader(), **tail = &t->next;
            pthread_mutex_lock(&mu);
            *tail = metaTag();
            tail = &(*tail)->next;
            if (m.avc) { *tail = dupTag(m.avc); tail = &(*tail)->next; }
            if (m.aac) *tail = dupTag(m.aac);
            pthread_mutex_unlock(&mu);
            int ok = !sendAll(c, head, strlen(head));
            for (Tag *q = t; ok && q; q = q->next) ok = !sendAll(c, q->d, q->len), sent += q->len;
            freeTags(t);
            if (ok) { m.clients[i] = c; m.waitKey[i] = 1; continue; }
        } else {
            sendAll(c, "HTTP/1.0 404 Not Found\r\n\r\n", 26);
        }
        close(c);
    }
    return sent;
}

static void *sender(void *arg) {
    JNIEnv *env;
    long long last = nowUs();
    long sent = 0;
    int fail = 0, stop;
    char c;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    pthread_mutex_lock(&mu);
    for (;;) {
        if (!m.head && !m.stop) {
            struct timespec ts;
            clock_gettime(CLOCK_REALTIME, &ts);
            ts.tv_nsec += 100000000;
            if (ts.tv_nsec >= 1000000000) { ts.tv_sec++; ts.tv_nsec -= 1000000000; }
            pthread_cond_timedwait(&cv, &mu, &ts);
        }
        Tag *list = m.head;
        stop = m.stop;
        m.head = m.tail = NULL;
        m.queued = 0;
        pthread_mutex_unlock(&mu);
        if (m.pc) sent += acceptViewers();
        for (Tag *t = list; t && !fail; t = t->next) {
            if (!m.pc) {
                fail = sendAll(m.fd, t->d, t->len);
                sent += t->len;
            }
            for (int i = 0; m.pc && i < MAX_CLIENTS; i++) {
                if (m.clients[i] < 0 || (m.waitKey[i] && t->video && !t->key)) continue;
                if (t->video) m.waitKey[i] = 0;
                if (sendAll(m.clients[i], t->d, t->len)) { close(m.clients[i]); m.clients[i] = -1; }
                else sent += t->len;
            }
        }
        freeTags(list);
        if (!m.pc && !fail) {
            int r = recv(m.fd, &c, 1, MSG_DONTWAIT | MSG_PEEK);
            fail = !r || (r < 0 && errno != EAGAIN && errno != EWOULDBLOCK);
        }
        long long now = nowUs();
        if (!fail && now - last >= 1000000) {
            call(env, m.cb, "onStatus", 6, (int) (sent * 8000 / (now - last)));
            sent = 0;
            last = now;
        }
        pthread_mutex_lock(&mu);
        if (fail || (stop && !m.head)) break;
    }
    m.failed = fail;
    stop = m.stop;
    pthread_mutex_unlock(&mu);
    if (fail && !stop) call(env, m.cb, "onStatus", 8, 9031);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void closeMuxer(JNIEnv *env) {
    char c;
    pthread_mutex_lock(&mu);
    if (!m.created) { pthread_mutex_unlock(&mu); return; }
    m.stop = 1;
    pthread_cond_signal(&cv);
    pthread_mutex_unlock(&mu);
    pthread_join(m.thread, NULL);
    if (m.fd >= 0) {
        shutdown(m.fd, SHUT_WR);
        while (!m.failed && recv(m.fd, &c, 1, 0) > 0);
        close(m.fd);
    }
    if (m.lfd >= 0) close(m.lfd);
    for (int i = 0; i < MAX_CLIENTS; i++) if (m.clients[i] >= 0) close(m.clients[i]);
    pthread_mutex_lock(&mu);
    freeTags(m.head);
    free(m.avc);
    free(m.aac);
    (*env)->DeleteGlobalRef(env, m.cb);
    memset(&m, 0, sizeof m);
    m.fd = m.lfd = -1;
    pthread_mutex_unlock(&mu);
}

JNIEXPORT jboolean JNICALL FN(Create)(JNIEnv *env, jobject o, jobject cb, jstring ip, jint port,
        jstring channel, jbyteArray session, jint commType, jint streamType, jint serverType) {
    int fd = -1, lfd = -1, one = 1;
    pthread_mutex_lock(&cmu);
    closeMuxer(env);
    if (serverType == 3) {
        struct sockaddr_in a = { .sin_family = AF_INET, .sin_port = htons(port) };
        lfd = socket(AF_INET, SOCK_STREAM, 0);
        setsockopt(lfd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
        if (bind(lfd, (struct sockaddr *) &a, sizeof a) || listen(lfd, 4)) { close(lfd); lfd = -1; }
        else fcntl(lfd, F_SETFL, O_NONBLOCK);
    } else {
        char *h = dupStr(env, ip), *ch = dupStr(env, channel);
        int slen = session ? (*env)->GetArrayLength(env, session) : 0;
        jbyte *s = session ? (*env)->GetByteArrayElements(env, session, NULL) : NULL;
        fd = openConn(h, port, 1, ch, s, slen);
        if (s) (*env)->ReleaseByteArrayElements(env, session, s, JNI_ABORT);
        free(h);
        free(ch);
    }
    if (fd >= 0 || lfd >= 0) {
        pthread_mutex_lock(&mu);
        m.fd = fd;
        m.lfd = lfd;
        m.pc = lfd >= 0;
        m.cb = (*env)->NewGlobalRef(env, cb);
        for (int i = 0; i < MAX_CLIENTS; i++) m.clients[i] = -1;
        m.created = 1;
        pthread_create(&m.thread, NULL, sender, NULL);
        pthread_mutex_unlock(&mu);
    }
    pthread_mutex_unlock(&cmu);
    return fd >= 0 || lfd >= 0;
}

JNIEXPORT void JNICALL FN(Close)(JNIEnv *env, jobject o) {
    pthread_mutex_lock(&cmu);
    closeMuxer(env);
    pthread_mutex_unlock(&cmu);
}

JNIEXPORT jboolean JNICALL FN(SetVideoParam)(JNIEnv *env, jobject o, jint w, jint h, jint fps, jint bitrate) {
    pthread_mutex_lock(&mu);
    m.width = w; m.height = h; m.fps = fps; m.vbitrate = bitrate;
    pthread_mutex_unlock(&mu);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(SetAudioParam)(JNIEnv *env, jobject o, jint channels, jint rate, jint bits,
        jint frameSize, jint bitrate) {
    pthread_mutex_lock(&mu);
    m.channels = channels; m.rate = rate; m.bits = bits; m.abitrate = bitrate;
    pthread_mutex_unlock(&mu);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(SetVideoSPSPPS)(JNIEnv *env, jobject o, jbyteArray a) {
    int n = (*env)->GetArrayLength(env, a), pos = 0, len, spsLen = 0, ppsLen = 0;
    jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
    const unsigned char *nal, *sps = NULL, *pps = NULL;
    Tag *t = NULL;
    while ((nal = nextNal((unsigned char *) b, n, &pos, &len))) {
        if (len && (nal[0] & 0x1F) == 7 && !sps) { sps = nal; spsLen = len; }
        if (len && (nal[0] & 0x1F) == 8 && !pps) { pps = nal; ppsLen = len; }
    }
    if (sps && pps && spsLen >= 4) {
        t = newTag(9, 0, 16 + spsLen + ppsLen);
        unsigned char *p = be(be(BODY(t), 0x17, 1), 0, 4);
        p = be(be(be(be(p, 1, 1), sps[1], 1), sps[2], 1), sps[3], 1);
        p = be(be(be(p, 0xFF, 1), 0xE1, 1), spsLen, 2);
        memcpy(p, sps, spsLen);
        p = be(be(p + spsLen, 1, 1), ppsLen, 2);
        memcpy(p, pps, ppsLen);
        setSeq(&m.avc, t);
    }
    (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
    return t != NULL;
}

JNIEXPORT jboolean JNICALL FN(SetAudioECS)(JNIEnv *env, jobject o, jbyteArray a) {
    int n = (*env)->GetArrayLength(env, a);
    Tag *t = newTag(8, 0, 2 + n);
    be(be(BODY(t), 0xAF, 1), 0, 1);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) BODY(t) + 2);
    setSeq(&m.aac, t);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(WriteSample)(JNIEnv *env, jobject o, jint track, jobject buf, jint n, jlong pts,
        jboolean key) {
    unsigned char *b = buf ? (*env)->GetDirectBufferAddress(env, buf) : NULL;
    const unsigned char *nal;
    int ok, pos = 0, len, size = 5;
    if (!b || n <= 0 || (track != 0 && track != 1)) return JNI_FALSE;
    b += (*env)->CallIntMethod(env, buf, bufPosition);
    pthread_mutex_lock(&mu);
    ok = m.created && !m.failed && m.queued < MAX_QUEUED;
    if (ok) {
        if (!m.hasBase) { m.base = pts; m.hasBase = 1; }
        unsigned ts = pts > m.base ? (pts - m.base) / 1000 : 0;
        Tag *t;
        if (track == 0) {
            while ((nal = nextNal(b, n, &pos, &len))) if (len) size += 4 + len;
            t = newTag(9, ts, size);
            unsigned char *p = be(be(be(BODY(t), key ? 0x17 : 0x27, 1), 1, 1), 0, 3);
            for (pos = 0; (nal = nextNal(b, n, &pos, &len)); )
                if (len) { memcpy(p = be(p, len, 4), nal, len); p += len; }
            t->video = 1;
            t->key = key;
        } else {
            t = newTag(8, ts, 2 + n);
            memcpy(be(be(BODY(t), 0xAF, 1), 1, 1), b, n);
        }
        enqueue(t);
    }
    pthread_mutex_unlock(&mu);
    return ok;
}

typedef struct { jobject cb; char *ip, *key; int port; long gen; } Speed;

static void *speedRun(void *arg) {
    Speed *a = arg;
    JNIEnv *env;
    int status = 9000, rate = 0, fd, current;
    char ack = 1;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    if ((fd = openConn(a->ip, a->port, 2, a->key, NULL, 0)) >= 0) {
        unsigned char *b = calloc(1, 4 + SPEED_BYTES);
        pthread_mutex_lock(&mu);
        speedFd = fd;
        pthread_mutex_unlock(&mu);
        be(b, SPEED_BYTES, 4);
        long long t0 = nowUs();
        status = sendAll(fd, b, 4 + SPEED_BYTES) || recv(fd, &ack, 1, 0) != 1 || ack ? 9031 : 0;
        long long r = SPEED_BYTES * 1000000LL / (nowUs() - t0 + 1);
        rate = r > INT_MAX ? INT_MAX : r;
        free(b);
        pthread_mutex_lock(&mu);
        if (speedFd == fd) speedFd = -1;
        pthread_mutex_unlock(&mu);
        close(fd);
    }
    pthread_mutex_lock(&mu);
    current = a->gen == speedGen;
    pthread_mutex_unlock(&mu);
    if (current) call(env, a->cb, "onSpeedTest", status, status ? 0 : rate);
    (*env)->DeleteGlobalRef(env, a->cb);
    free(a->ip);
    free(a->key);
    free(a);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jboolean JNICALL FN(SpeedTest)(JNIEnv *env, jobject o, jobject cb, jstring ip, jint port, jstring key) {
    Speed *a = malloc(sizeof *a);
    pthread_t t;
    a->cb = (*env)->NewGlobalRef(env, cb);
    a->ip = dupStr(env, ip);
    a->key = dupStr(env, key);
    a->port = port;
    pthread_mutex_lock(&mu);
    a->gen = ++speedGen;
    pthread_mutex_unlock(&mu);
    pthread_create(&t, NULL, speedRun, a);
    pthread_detach(t);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(SpeedTestClose)(JNIEnv *env, jobject o) {
    pthread_mutex_lock(&mu);
    speedGen++;
    if (speedFd >= 0) shutdown(speedFd, SHUT_RDWR);
    pthread_mutex_unlock(&mu);
    return JNI_TRUE;
}

static struct { jobject frame, logo; unsigned char *f, *l; int fw, fh, lw, lh, x, y; } L;

/* Blends the logo into a bottom-up RGBA frame with rows of stride bytes. */
static void blend(unsigned char *f, int stride, int fw, int fh) {
    if (!L.l || !f || L.x < 0 || L.y < 0 || L.x + L.lw > fw || L.y + L.lh > fh) return;
    for (int j = 0; j < L.lh; j++) {
        unsigned char *d = f + (long) (fh - L.y - L.lh + j) * stride + L.x * 4;
        const unsigned char *s = L.l + (long) j * L.lw * 4;
        for (int i = 0; i < L.lw * 4; i += 4)
            for (int k = 0, a = s[i + 3]; k < 3; k++) d[i + k] = (s[i + k] * a + d[i + k] * (255 - a) + 127) / 255;
    }
}

JNIEXPORT jboolean JNICALL FN(SetVideoFrameLogoInfo)(JNIEnv *env, jobject o, jobject frame, jint format,
        jint fw, jint fh, jobject logo, jint lw, jint lh, jint x, jint y) {
    if (L.frame) (*env)->DeleteGlobalRef(env, L.frame);
    if (L.logo) (*env)->DeleteGlobalRef(env, L.logo);
    L.frame = frame ? (*env)->NewGlobalRef(env, frame) : NULL;
    L.logo = logo ? (*env)->NewGlobalRef(env, logo) : NULL;
    L.f = frame ? (*env)->GetDirectBufferAddress(env, frame) : NULL;
    L.l = logo ? (*env)->GetDirectBufferAddress(env, logo) : NULL;
    L.fw = fw; L.fh = fh; L.lw = lw; L.lh = lh; L.x = x; L.y = y;
    return L.f && L.l;
}

JNIEXPORT jboolean JNICALL FN(DoVideoFrameLogo)(JNIEnv *env, jobject o) {
    blend(L.f, L.fw * 4, L.fw, L.fh);
    return L.f && L.l;
}

/* ri/bi: byte offsets of R and B in a source pixel. */
static jboolean convert(JNIEnv *env, jobject in, int w, jobject out, int w1, int width, int height,
        int ri, int bi, jboolean logo) {
    unsigned char *s = in ? (*env)->GetDirectBufferAddress(env, in) : NULL;
    unsigned char *d = out ? (*env)->GetDirectBufferAddress(env, out) : NULL;
    if (!s || !d || width <= 0 || height <= 0) return JNI_FALSE;
    if (logo) blend(s, w, width, height);
    for (int y = 0; y < height; y++) {
        const unsigned char *r = s + (long) (height - 1 - y) * w, *r2 = y + 1 < height ? r - w : r;
        unsigned char *yp = d + (long) y * w1, *uv;
        for (int x = 0; x < width; x++)
            yp[x] = ((66 * r[x * 4 + ri] + 129 * r[x * 4 + 1] + 25 * r[x * 4 + bi] + 128) >> 8) + 16;
        if (y & 1) continue;
        uv = d + (long) w1 * height + (long) (y / 2) * w1;
        for (int x = 0, x2; x < width; x += 2) {
            const unsigned char *q[4] = { r + x * 4, r + (x2 = x + 1 < width ? x + 1 : x) * 4, r2 + x * 4, r2 + x2 * 4 };
            int R = 0, G = 0, B = 0;
            for (int k = 0; k < 4; k++) { R += q[k][ri]; G += q[k][1]; B += q[k][bi]; }
            R = (R + 2) >> 2; G = (G + 2) >> 2; B = (B + 2) >> 2;
            uv[x] = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
            uv[x + 1] = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
        }
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(RGBAReverseToNV12)(JNIEnv *env, jobject o, jobject in, jint w, jobject out,
        jint w1, jint width, jint height, jboolean isRGBA, jboolean logo) {
    return convert(env, in, w, out, w1, width, height, isRGBA ? 0 : 2, isRGBA ? 2 : 0, logo);
}

JNIEXPORT void JNICALL FN(TGAScpMirroring)(JNIEnv *env, jobject o, jboolean mirror) {}
JNIEXPORT void JNICALL FN(TGAScpReverse)(JNIEnv *env, jobject o, jboolean rear) {}
JNIEXPORT jint JNICALL FN(TGAScpGetType)(JNIEnv *env, jobject o) { return -1; }
