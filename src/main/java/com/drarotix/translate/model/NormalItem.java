/*
 * Immutable row value for an article list: all four strings are set in the constructor and only
 * read afterwards, with msg already formatted by whoever builds it.
 */
package com.drarotix.translate.model;

/**
 * One article row of a feed: article id, image URL, title and a "author    likes" line.
 */
public class NormalItem {

    private String id;
    private String iv;
    private String title;
    private String msg;

    public NormalItem(String id, String iv, String title, String msg) {
        this.id = id;
        this.iv = iv;
        this.title = title;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getIv() {
        return iv;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
