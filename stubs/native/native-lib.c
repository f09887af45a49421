/*
 * Stand-in for the app's native library "native-lib", loaded by com.fast.vpn.data.BaseService.
 * The values the real library returns are hidden by the app and stay hidden: both methods
 * return an empty string. Built by the pom into target/native/libnative-lib.so.
 */
#include <jni.h>

/* BaseService.service() */
JNIEXPORT jstring JNICALL
Java_com_fast_vpn_data_BaseService_service(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* BaseService.Ignoringaction() */
JNIEXPORT jstring JNICALL
Java_com_fast_vpn_data_BaseService_Ignoringaction(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
