/*
 * A list of trend points, each a score with its measure time, read through getters.
 */
package com.valsato.healthmanager.domain.http.response.main;

import java.util.List;

public class HealthyTrendResponse {

    /**
     * Null, not empty, when never set.
     */
    private List<TrendsBean> trends;

    public List<TrendsBean> getTrends() {
        return trends;
    }

    public static class TrendsBean {

        private int score;
        private String measureTime;

        public int getScore() {
            return score;
        }

        public String getMeasureTime() {
            return measureTime;
        }
    }
}
