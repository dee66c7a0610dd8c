/*
 * Stand-in for the native game library "game", which is not rebuilt: it holds PlatformHelper's two
 * native callbacks and, as the game writes to the Android log, logs what arrived under the tag "game",
 * e.g. "login 1 authorizationCode T" and "logout".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void logGame(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_PlatformHelper_nativeLoginCallback(JNIEnv *env, jclass cls,
        jint state, jstring message, jstring userId, jstring token, jobjectArray keyValues) {
    char text[1024];
    int n = snprintf(text, sizeof text, "login %d", (int) state);
    jsize count = keyValues == NULL ? 0 : (*env)->GetArrayLength(env, keyValues);
    for (jsize i = 0; i < count && n < (int) sizeof text; i++) {
        jstring value = (jstring) (*env)->GetObjectArrayElement(env, keyValues, i);
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        n += snprintf(text + n, sizeof text - n, " %s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    logGame(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_PlatformHelper_nativeLogoutCallback(JNIEnv *env, jclass cls) {
    logGame(env, "logout");
}
