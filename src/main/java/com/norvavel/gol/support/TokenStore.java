/*
 * Reads tokens and settings from app preferences by fixed keys. Four getters read a cached value
 * and fetch from their token source only when the cache is empty. They store any non-empty result
 * and return an empty string on any exception. The other getters are plain reads with defaults,
 * and they let exceptions propagate.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.text.TextUtils;

public class TokenStore {
    /**
     * Once a non-empty token is stored, the source is not asked again on later calls. An empty
     * fetch is not stored, so the next call fetches again.
     */
    public static String getDeviceToken(Context context) {
        try {
            String stored = (String) PrefsHelper.getPref(context, "tUfKQ", "");
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
            String fresh = DeviceTokenSource.getToken(context);
            if (!TextUtils.isEmpty(fresh)) {
                PrefsHelper.putPref(context, "tUfKQ", fresh);
                return fresh;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getInstallToken(Context context) {
        try {
            String stored = (String) PrefsHelper.getPref(context, "qpHCpFdp", "");
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
            String fresh = InstallTokenSource.getToken(context);
            if (!TextUtils.isEmpty(fresh)) {
                PrefsHelper.putPref(context, "qpHCpFdp", fresh);
                return fresh;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStoredToken(Context context) {
        // Unlike the fetching getters, this has no fallback source and no catch, so a stored value
        // that is not a String throws ClassCastException.
        return (String) PrefsHelper.getPref(context, "qfA", "");
    }

    public static String getSessionToken(Context context) {
        try {
            String stored = (String) PrefsHelper.getPref(context, "ErvN", "");
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
            String fresh = SessionTokenSource.getToken(context);
            if (!TextUtils.isEmpty(fresh)) {
                PrefsHelper.putPref(context, "ErvN", fresh);
                return fresh;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLastToken(Context context) {
        return (String) PrefsHelper.getPref(context, "zXu", "");
    }

    public static String getPushToken(Context context) {
        try {
            String stored = (String) PrefsHelper.getPref(context, "fmIFzgwlO", "");
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
            String fresh = PushTokenSource.getToken(context);
            if (!TextUtils.isEmpty(fresh)) {
                PrefsHelper.putPref(context, "fmIFzgwlO", fresh);
                return fresh;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrierName(Context context) {
        return (String) PrefsHelper.getPref(context, "rL", "");
    }

    public static int getRefreshIntervalMinutes(Context context) {
        // The cast unboxes, so a stored value that is not an Integer throws. With nothing stored,
        // the default gives 60.
        return (Integer) PrefsHelper.getPref(context, "hapWtqCd", 60);
    }

    public static String getConfigUrl(Context context) {
        return (String) PrefsHelper.getPref(context, "mcJIWxUr", "");
    }

    public static int getRetryCount(Context context) {
        // Returns 2 when nothing is stored.
        return (Integer) PrefsHelper.getPref(context, "vbfxYbkri", 2);
    }
}
