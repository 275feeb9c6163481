// Stand-in for the Youdao translation SDK's OCR language (com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate).
package com.youdao.sdk.ydonlinetranslate;

public class LanguageOcrTranslate {

    private final String name;

    public LanguageOcrTranslate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
