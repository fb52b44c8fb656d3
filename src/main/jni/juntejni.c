/*
 * libjuntejni: the native half of com.raldefen.util.JNIUtil.
 *
 * get3DESKey derives a 24-character 3DES key from the string it is given: character i is
 * "0123456789abcdef"[(h >> 7) & 15], h being the 32-bit FNV-1a hash of the string's UTF-8 bytes
 * followed by the single byte i. The server stand-in derives the same key from the UUId.
 * getUrl returns the server address: the system property "raldefen.server" when set, else the
 * stand-in's address on this machine.
 */
#include <jni.h>
#include <stdint.h>

#define DEFAULT_URL "http://127.0.0.1:8086/api/project/DoD"

JNIEXPORT jstring JNICALL Java_com_raldefen_util_JNIUtil_get3DESKey(JNIEnv *env, jclass cls, jobject ctx, jstring s)
{
    static const char hex[] = "0123456789abcdef";
    char key[25];
    uint32_t base = 2166136261u;
    jclass strClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, strClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
    for (jsize k = 0; k < n; k++)
        base = (base ^ (uint8_t) b[k]) * 16777619u;
    (*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
    for (int i = 0; i < 24; i++) {
        uint32_t h = (base ^ (uint32_t) i) * 16777619u;
        key[i] = hex[(h >> 7) & 15];
    }
    key[24] = 0;
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jstring JNICALL Java_com_raldefen_util_JNIUtil_getUrl(JNIEnv *env, jclass cls, jobject ctx, jint n)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jobject url = (*env)->CallStaticObjectMethod(env, sys, getProperty, (*env)->NewStringUTF(env, "raldefen.server"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    if (url != NULL)
        return (jstring) url;
    return (*env)->NewStringUTF(env, DEFAULT_URL);
}
