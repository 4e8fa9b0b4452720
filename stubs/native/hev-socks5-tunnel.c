/*
 * Stand-in for the native hev-socks5-tunnel library (libhev-socks5-tunnel.so) that
 * gsdk.android.GsdkHevDataPlane loads; the real one is not served here. It keeps the tunnel's
 * state as the Java side reads it (0 stopped, 1 starting, 2 ready, 3 exited) and its stats
 * (tx packets, tx bytes, rx packets, rx bytes), and moves no packets: a start with a readable
 * config becomes ready at once, a stop returns to stopped.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>

enum { STOPPED = 0, STARTING = 1, READY = 2, EXITED = 3 };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int state = STOPPED;
static int exit_code = 0;
static jlong stats[4];

JNIEXPORT jint JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyStartService(JNIEnv *env, jobject self, jstring config, jint fd)
{
    int code = 0;
    const char *path = (*env)->GetStringUTFChars(env, config, NULL);
    FILE *file = path ? fopen(path, "r") : NULL;
    if (path)
        (*env)->ReleaseStringUTFChars(env, config, path);
    pthread_mutex_lock(&lock);
    if (state != STOPPED)
        code = -1;
    else if (file == NULL || fd < 0)
        code = -2;
    else {
        state = STARTING;
        exit_code = 0;
        stats[0] = stats[1] = stats[2] = stats[3] = 0;
        state = READY;
    }
    pthread_mutex_unlock(&lock);
    if (file)
        fclose(file);
    return code;
}

JNIEXPORT jint JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyStopService(JNIEnv *env, jobject self, jlong timeout_ms)
{
    pthread_mutex_lock(&lock);
    state = STOPPED;
    pthread_mutex_unlock(&lock);
    return 1;
}

JNIEXPORT jint JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyWaitUntilReady(JNIEnv *env, jobject self, jlong timeout_ms)
{
    pthread_mutex_lock(&lock);
    int current = state;
    pthread_mutex_unlock(&lock);
    return current;
}

JNIEXPORT jint JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyGetState(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    int current = state;
    pthread_mutex_unlock(&lock);
    return current;
}

JNIEXPORT jint JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyGetExitCode(JNIEnv *env, jobject self)
{
    return exit_code;
}

JNIEXPORT jlongArray JNICALL
Java_gsdk_android_GsdkHevDataPlane_TProxyGetStats(JNIEnv *env, jobject self)
{
    jlongArray out = (*env)->NewLongArray(env, 4);
    pthread_mutex_lock(&lock);
    if (out)
        (*env)->SetLongArrayRegion(env, out, 0, 4, stats);
    pthread_mutex_unlock(&lock);
    return out;
}
