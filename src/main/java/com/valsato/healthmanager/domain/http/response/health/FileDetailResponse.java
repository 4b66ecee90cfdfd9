/*
 * Gson model of a table: a title row, rows of string cells, and a column of times, each time
 * carrying an insert flag.
 */
package com.valsato.healthmanager.domain.http.response.health;

import java.util.List;

public class FileDetailResponse {

    private List<TimeColBean> timeCol;
    private List<String> titleRow;
    /**
     * Each inner list is one row of cells. Any of the three lists is null when the JSON lacks it.
     */
    private List<List<String>> data;

    public List<TimeColBean> getTimeCol() {
        return timeCol;
    }

    public List<String> getTitleRow() {
        return titleRow;
    }

    public List<List<String>> getData() {
        return data;
    }

    public static class TimeColBean {

        private String time;
        private boolean insert;

        public String getTime() {
            return time;
        }

        public boolean isInsert() {
            return insert;
        }
    }
}
