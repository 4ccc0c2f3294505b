package com.norvavel.gol.support;

import android.content.Context;

import java.util.UUID;

/**
 * A new random session token (TokenStore keeps the first one).
 */
public class SessionTokenSource {
    public static String getToken(Context context) {
        return UUID.randomUUID().toString();
    }
}
