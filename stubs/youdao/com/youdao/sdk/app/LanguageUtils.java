// Stand-in for the Youdao translation SDK's language list (com.youdao.sdk.app.LanguageUtils):
// the display names, in the order of the app's flag arrays, and their languages.
package com.youdao.sdk.app;

public class LanguageUtils {

    public static final String[] langs = {
            "自动检测", "中文", "日语", "英语", "韩语", "法语", "俄语", "西班牙语", "葡萄牙语", "越南语",
            "中文繁体", "印地语", "德语", "阿拉伯语", "印尼语", "波兰语", "丹麦语", "挪威语", "意大利语",
            "匈牙利语", "泰米尔语", "泰语", "马来语"};

    private static final String[] CODES = {
            "auto", "zh-CHS", "ja", "en", "ko", "fr", "ru", "es", "pt", "vi",
            "zh-CHT", "hi", "de", "ar", "id", "pl", "da", "no", "it",
            "hu", "ta", "th", "ms"};

    public static Language getLangByName(String name) {
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].equals(name)) {
                return new Language(CODES[i], langs[i]);
            }
        }
        return null;
    }
}
