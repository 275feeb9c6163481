/*
 * Gson target for one article's detail, filled by field name and with no setters; getData exposes
 * the nested bean.
 */
package com.drarotix.translate.model;

/**
 * Answer of the article detail call: {"data":{"title","catle","like","content","img","audio"}};
 * data is null for an unknown id.
 */
public class ArticleInfoData {

    /**
     * Callers must check it for null before reading the fields below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String catle;
        /**
         * A missing like value stays 0, and missing strings stay null.
         */
        private int like;
        private String content;
        private String img;
        private String audio;

        public String getTitle() {
            return title;
        }

        public String getCatle() {
            return catle;
        }

        public int getLike() {
            return like;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getAudio() {
            return audio;
        }
    }
}
