/*
 * Identifies the device maker and its vendor system build. A static block runs once at class load
 * and reads build.prop from the system directory. It sets romName to MIUI or EMUI when any of
 * their marker keys exists, otherwise to Flyme when the display id mentions it, otherwise to
 * Other; romVersion takes the matching version key or display id. getManufacturerBrand maps
 * Build.MANUFACTURER onto the brand constants, and the two property getters read system properties
 * through reflection, falling back to the caller's default when the call fails.
 */
package com.drarotix.translate.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {
    public static final String brandHuawei = "Huawei";
    public static final String brandHuaweiUpper = "HUAWEI";
    public static final String brandMeizu = "Meizu";
    public static final String brandXiaomi = "Xiaomi";
    public static final String brandSony = "Sony";
    public static final String brandOppo = "OPPO";
    public static final String brandLg = "LG";
    public static final String brandVivo = "vivo";
    public static final String brandSamsung = "samsung";
    public static final String brandLetv = "Letv";
    public static final String brandZte = "ZTE";
    public static final String brandYuLong = "YuLong";
    public static final String brandLenovo = "LENOVO";
    public static final String brand360 = "360";

    public static final String romMiui = "MIUI";
    public static final String romEmui = "EMUI";
    public static final String romFlyme = "FLYME";
    public static final String romOther = "Other";

    private static final String tag = "m";

    // 小米
    private static final String miuiVersionCodeKey = "ro.miui.ui.version.code";
    private static final String miuiVersionNameKey = "ro.miui.ui.version.name";
    private static final String miuiStorageKey = "ro.miui.internal.storage";

    // 华为
    private static final String emuiApiLevelKey = "ro.build.hw_emui_api_level";
    private static final String emuiVersionKey = "ro.build.version.emui";
    private static final String hwSystemVersionKey = "ro.confg.hw_systemversion";

    /**
     * Assigned by every branch of the static block, including the IOException handler, to one of
     * the rom constants.
     */
    public static String romName;
    /**
     * Stays empty for Other and after an IOException; for MIUI or EMUI it is null when a marker
     * key is present but the version key itself is not.
     */
    public static String romVersion = "";

    static {
        try {
            Properties properties = new Properties();

            // try-with-resources closes the stream even when load fails; a missing or unreadable
            // file lands in the IOException handler.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(in);
            }

            // MIUI is tested first, so a file carrying both MIUI and EMUI keys reports MIUI.
            if (properties.getProperty(miuiVersionCodeKey, null) != null
                    || properties.getProperty(miuiVersionNameKey, null) != null
                    || properties.getProperty(miuiStorageKey, null) != null) {
                romName = romMiui;
                romVersion = properties.getProperty(miuiVersionNameKey, null);
            } else if (properties.getProperty(emuiApiLevelKey, null) != null
                    || properties.getProperty(emuiVersionKey, null) != null
                    || properties.getProperty(hwSystemVersionKey, null) != null) {
                romName = romEmui;
                romVersion = properties.getProperty(emuiVersionKey, null);
            } else {
                // getDisplayId falls back to an empty string when reflection fails, so toLowerCase
                // gets that value rather than null in that case.
                if (getDisplayId().toLowerCase().contains("flyme")) {
                    romName = romFlyme;
                    romVersion = getDisplayId();
                } else {
                    romName = romOther;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            romName = romOther;
        }
    }

    /**
     * 获取制造商品牌
     */
    public static String getManufacturerBrand() {
        String manufacturer = Build.MANUFACTURER;

        // Matching is exact and case-sensitive: "Huawei" and "HUAWEI" both map to brandHuawei, but
        // "huawei" or any unlisted maker falls through to romOther.
        switch (manufacturer) {
            case brandHuawei:
            case brandHuaweiUpper:
                return brandHuawei;   //华为
            case brandMeizu:
                return brandMeizu;    //魅族
            case brandXiaomi:
                return brandXiaomi;   //小米
            case brandSony:
                return brandSony;     //索尼
            case brandOppo:
                return brandOppo;     //oppo
            case brandLg:
                return brandLg;       //lg
            case brandVivo:
                return brandVivo;     //vivo
            case brandSamsung:
                return brandSamsung;  //三星
            case brandLetv:
                return brandLetv;     //乐视
            case brandZte:
                return brandZte;      //中兴
            case brandYuLong:
                return brandYuLong;  //酷派
            case brandLenovo:
                return brandLenovo;  //联想
            default:
                return romOther; //其他
        }
    }


    public static String getDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    public static String getSystemProperty(String propName, String defaultValue) {
        String value = "";
        try {
            // SystemProperties is reached through reflection instead of a direct call; get is
            // static, so the Class object passed as receiver to invoke is ignored.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
            value = defaultValue;
        }

        return value;
    }


    public static int getSystemPropertyInt(String propName, int defaultValue) {
        int value = 0;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            // Uses the platform's getInt(String, int); the Integer that invoke returns is unboxed
            // by the cast.
            Method get = c.getMethod("getInt", String.class, int.class);
            value = (int) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
            // Unlike getSystemProperty, failures here fall back to the default without printing
            // anything.
            value = defaultValue;
        }

        return value;
    }

}
