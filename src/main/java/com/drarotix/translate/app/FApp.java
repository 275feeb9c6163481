package com.drarotix.translate.app;

import android.app.Application;

import com.drarotix.translate.AppContextHolder;
import com.youdao.sdk.app.YouDaoApplication;

/**
 * Application entry point; runs once per process before any activity or fragment is created.
 */
public class FApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        // Registers the key only while YouDaoApplication.getApplicationContext() is still null, so
        // setup runs at most once per process.
        if (YouDaoApplication.getApplicationContext() == null) {
            YouDaoApplication.init(this, "YOUDAO_APP_KEY");
        }
    }
}
