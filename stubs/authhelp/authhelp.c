/*
 * Stand-in for the native library authhelp that JNIUtils loads. The real one returns one part of
 * the dictionary service's hidden app key; this returns a placeholder, and no key is made.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_github_brinerio_chinesecharactersdictionary_utils_JNIUtils_getAuthKey(JNIEnv *env, jobject self, jobject context)
{
    return (*env)->NewStringUTF(env, "authhelp-placeholder");
}
