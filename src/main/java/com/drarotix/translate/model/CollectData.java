/*
 * Gson-friendly wrapper around a mutable list of collected entries; the list and its entries are
 * changed in place through getters and setters.
 */
package com.drarotix.translate.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected (favourite) translations, newest first, as stored by PreferenceUtils.
 */
public class CollectData {

    /**
     * A new object starts with an empty list, but setHistoryDataList can replace it with null.
     */
    private List<HistoryData> historyDataList = new ArrayList<>();

    public List<HistoryData> getHistoryDataList() {
        return historyDataList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public void setHistoryDataList(List<HistoryData> historyDataList) {
        this.historyDataList = historyDataList;
    }

    /**
     * A source text, its translation, and whether it is ticked in edit mode.
     */
    public static class HistoryData {

        private String before;
        private String result;
        /**
         * Starts false on each new entry.
         */
        private boolean select;

        public String getBefore() {
            return before;
        }

        public void setBefore(String before) {
            this.before = before;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
