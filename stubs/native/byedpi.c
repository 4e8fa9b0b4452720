/*
 * Stand-in for the native ByeDPI engine (libbyedpi.so) that
 * com.pack.deeply.words.xray.byedpi.ByeDPIBridge loads; the real one is not served here. It keeps
 * whether the engine runs and alters no traffic: a start with arguments runs it and returns 0,
 * a second start while running returns -1, a stop ends it.
 */
#include <jni.h>
#include <pthread.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int running = 0;

JNIEXPORT void JNICALL
Java_com_pack_deeply_words_xray_byedpi_ByeDPIBridge_init(JNIEnv *env, jclass cls, jobject vpn_service)
{
}

JNIEXPORT jint JNICALL
Java_com_pack_deeply_words_xray_byedpi_ByeDPIBridge_startEngine(JNIEnv *env, jclass cls, jobjectArray args)
{
    int code = 0;
    pthread_mutex_lock(&lock);
    if (running)
        code = -1;
    else if (args == NULL || (*env)->GetArrayLength(env, args) == 0)
        code = -2;
    else
        running = 1;
    pthread_mutex_unlock(&lock);
    return code;
}

JNIEXPORT void JNICALL
Java_com_pack_deeply_words_xray_byedpi_ByeDPIBridge_stopEngine(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&lock);
    running = 0;
    pthread_mutex_unlock(&lock);
}
