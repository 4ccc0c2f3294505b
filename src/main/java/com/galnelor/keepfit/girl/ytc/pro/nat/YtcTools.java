/*
 * Declares static native methods implemented in the 'YtcSdk' library. The library loads when the
 * class is first initialized, so if that load fails the class cannot initialize and none of these
 * methods can be called.
 */
package com.galnelor.keepfit.girl.ytc.pro.nat;

public class YtcTools {

    // Loads the native 'YtcSdk' library when this class is initialized.
    static {
        System.loadLibrary("YtcSdk");
    }
    public static native void runTeam(Object o,String s);
    public static native void goPicnic(Object o,Object o1,boolean z,float f,String s1,long i);
    public static native void believeChalk(Object o);
    public static native void persuadeDay(Object o,String s);
    public static native void operateMeal(Object o,Object o1,String s1);
    public static native void lifeLion(Object o,int w,int h);
    public static native void experienceThing(Object o,long i,Object o1,Object o2,double d);
    public static native void mendBuilding(Object o,int i,float f);
    public static native void contactWeather(Object o,Object o1,long i,Object o2,boolean z,double d,int i1,double d1);


}
