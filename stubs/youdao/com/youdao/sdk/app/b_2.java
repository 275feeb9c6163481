// Stand-in for the Youdao translation SDK's Base64 helper (com.youdao.sdk.app.b_2).
package com.youdao.sdk.app;

import android.util.Base64;

public class b_2 {

    public static String a(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
