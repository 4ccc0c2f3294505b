// Stand-in for the push service's token (no push service is reached here): it answers no token,
// so TokenStore asks again next time.
package com.norvavel.gol.support;

import android.content.Context;

public class PushTokenSource {
    public static String getToken(Context context) {
        return "";
    }
}
