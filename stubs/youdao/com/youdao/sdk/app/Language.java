// Stand-in for the Youdao translation SDK's language (com.youdao.sdk.app.Language):
// a language code such as "zh-CHS" or "en" with its display name.
package com.youdao.sdk.app;

public class Language {

    private final String code;
    private final String name;

    Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
