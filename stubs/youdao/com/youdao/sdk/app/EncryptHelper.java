// Stand-in for the Youdao translation SDK's Base64 helper (com.youdao.sdk.app.EncryptHelper).
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {

    public static String getBase64(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
