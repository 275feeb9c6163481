/*
 * Static store for one context: init keeps only its application context, so no activity is
 * retained, and getContext is null until init runs.
 */
package com.drarotix.translate;

import android.content.Context;

/**
 * Holds the application context, set once by FApp, for code that has no context of its own.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
