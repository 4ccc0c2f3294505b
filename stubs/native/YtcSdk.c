/* Stand-in for the native YtcSdk library that YtcTools loads (the ad SDK's own code, not served
 * anywhere): each entry point of YtcTools is here and does nothing. */
#include <jni.h>

#define YTC(name) Java_com_galnelor_keepfit_girl_ytc_pro_nat_YtcTools_##name

JNIEXPORT void JNICALL YTC(runTeam)(JNIEnv *env, jclass cls, jobject o, jstring s) {}
JNIEXPORT void JNICALL YTC(goPicnic)(JNIEnv *env, jclass cls, jobject o, jobject o1, jboolean z,
        jfloat f, jstring s1, jlong i) {}
JNIEXPORT void JNICALL YTC(believeChalk)(JNIEnv *env, jclass cls, jobject o) {}
JNIEXPORT void JNICALL YTC(persuadeDay)(JNIEnv *env, jclass cls, jobject o, jstring s) {}
JNIEXPORT void JNICALL YTC(operateMeal)(JNIEnv *env, jclass cls, jobject o, jobject o1, jstring s1) {}
JNIEXPORT void JNICALL YTC(lifeLion)(JNIEnv *env, jclass cls, jobject o, jint w, jint h) {}
JNIEXPORT void JNICALL YTC(experienceThing)(JNIEnv *env, jclass cls, jobject o, jlong i, jobject o1,
        jobject o2, jdouble d) {}
JNIEXPORT void JNICALL YTC(mendBuilding)(JNIEnv *env, jclass cls, jobject o, jint i, jfloat f) {}
JNIEXPORT void JNICALL YTC(contactWeather)(JNIEnv *env, jclass cls, jobject o, jobject o1, jlong i,
        jobject o2, jboolean z, jdouble d, jint i1, jdouble d1) {}
