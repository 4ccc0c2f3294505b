package com.norvavel.gol.support;

import android.content.Context;
import android.provider.Settings;

/**
 * Token of the device: its Android id (TokenStore keeps it once read).
 */
public class DeviceTokenSource {
    public static String getToken(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
