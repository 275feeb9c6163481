/*
 * Immutable record of one conversation turn, set entirely in the constructor and read through
 * getters.
 */
package com.drarotix.translate.model;

/**
 * One conversation bubble: its side ("left" or "right"), the spoken text, its translation and
 * the speech URLs of both.
 */
public class ChatsModel {

    private String from;
    private String query;
    private String result;
    private String speakUrl;
    private String resultSpeakUrl;

    /**
     * Each value is stored as given, with no check, so any of them may be null.
     */
    public ChatsModel(String from, String query, String result, String speakUrl, String resultSpeakUrl) {
        this.from = from;
        this.query = query;
        this.result = result;
        this.speakUrl = speakUrl;
        this.resultSpeakUrl = resultSpeakUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getQuery() {
        return query;
    }

    public String getResult() {
        return result;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }
}
