// Stand-in for the Youdao translation SDK's registration (com.youdao.sdk.app.YouDaoApplication):
// keeps the context that the app registers with its key at start-up.
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {

    private static Context applicationContext;

    public static void init(Context context, String appKey) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
