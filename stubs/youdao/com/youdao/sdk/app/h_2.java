// Stand-in for the Youdao translation SDK's app-key registry (com.youdao.sdk.app.h_2):
// keeps the key the app registers at start-up.
package com.youdao.sdk.app;

import android.content.Context;

public class h_2 {

    private static String appKey;

    public static void a(Context context, String key) {
        appKey = key;
    }

    public static String d() {
        return appKey;
    }
}
