/*
 * Gson target for the article list answer, read through getters only; a missing data array leaves
 * getData() null.
 */
package com.drarotix.translate.model;

import java.util.List;

/**
 * Answer of the article list call: {"data":[{"id","img","title","author","like"}]}.
 */
public class HomeAuthListData {

    /**
     * Each element is one article summary.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String img;
        private String title;
        private String author;
        /**
         * A missing like stays 0; missing strings stay null.
         */
        private int like;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public int getLike() {
            return like;
        }
    }
}
