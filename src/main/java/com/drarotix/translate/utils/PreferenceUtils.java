/*
 * Stores app state in two private preference files, each opened once from the first Context passed
 * and then cached in a static field. Translation history and collected items are saved as Gson
 * JSON strings under fixed keys in "SharedData" and parsed back on read. The user-protocol flag
 * lives apart in "App_First", so clearAll leaves it untouched.
 */
package com.drarotix.translate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarotix.translate.model.CollectData;
import com.drarotix.translate.model.TranslateHistoryData;

public class PreferenceUtils {

    private static SharedPreferences sharedData;
    private static final String sharedDataName = "SharedData";

    private static SharedPreferences getSharedData(Context context) {
        // Only the first call's Context opens the file; Contexts passed on later calls are ignored
        // once this is cached.
        if (sharedData == null) {
            sharedData = context.getSharedPreferences(sharedDataName, Context.MODE_PRIVATE);
        }

        return sharedData;
    }

    private static SharedPreferences appFirst;

    private static SharedPreferences getAppFirst(Context context) {
        if (appFirst == null) {
            appFirst = context.getSharedPreferences("App_First", Context.MODE_PRIVATE);
        }

        return appFirst;
    }

    public static void clearAll(Context context) {
        getSharedData(context).edit().clear().apply();
    }

    public static TranslateHistoryData getTranslateHistory(Context context) {
        String json = getSharedData(context).getString("translate_history", null);

        // Gson returns null for a null string, so this yields null until a history has been saved,
        // and again after clearAll.
        return new Gson().fromJson(json, TranslateHistoryData.class);
    }

    public static void saveTranslateHistory(Context context, TranslateHistoryData data) {
        String json = new Gson().toJson(data);
        getSharedData(context).edit().putString("translate_history", json).apply();
    }

    public static CollectData getCollectData(Context context) {
        String json = getSharedData(context).getString("collect_history", null);

        // Same null result as getTranslateHistory when nothing is stored under collect_history.
        return new Gson().fromJson(json, CollectData.class);
    }

    public static void saveCollectData(Context context, CollectData data) {
        String json = new Gson().toJson(data);
        getSharedData(context).edit().putString("collect_history", json).apply();
    }

    public static void setUserProtocol(Context context, boolean isFirst) {
        getAppFirst(context).edit().putBoolean("user_protocol", isFirst).apply();
    }

    public static boolean isUserProtocol(Context context) {
        // Reads true until setUserProtocol has stored a value.
        return getAppFirst(context).getBoolean("user_protocol", true);
    }
}
