// Stand-in for the Youdao translation SDK's translation result (com.youdao.sdk.ydtranslate.Translate).
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {

    private final String query;
    private final List<String> translations;
    private final String speakUrl;
    private final String resultSpeakUrl;

    Translate(String query, List<String> translations, String speakUrl, String resultSpeakUrl) {
        this.query = query;
        this.translations = translations;
        this.speakUrl = speakUrl;
        this.resultSpeakUrl = resultSpeakUrl;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The first entry is the translation.
     */
    public List<String> getTranslations() {
        return translations;
    }

    public String getSpeakUrl() {
        return speakUrl;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }
}
