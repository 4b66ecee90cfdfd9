/*
 * Wraps an air quality reading, an int aqi and a summary text, in a nested holder reached through
 * getAirquality.
 */
package com.valsato.healthmanager.domain.http.response.main;

public class AqiResponse {

    /**
     * Null when never set, so callers check it before reading aqi or summary.
     */
    private AirqualityBean airquality;

    public AirqualityBean getAirquality() {
        return airquality;
    }

    public static class AirqualityBean {

        private int aqi;
        private String summary;

        public int getAqi() {
            return aqi;
        }

        public String getSummary() {
            return summary;
        }
    }
}
