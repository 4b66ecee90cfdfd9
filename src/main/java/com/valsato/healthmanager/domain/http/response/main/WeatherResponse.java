/*
 * Wraps the current weather in a nested holder reached through getWeather: type, temperature, wind
 * level, wind, humidity and summary.
 */
package com.valsato.healthmanager.domain.http.response.main;

public class WeatherResponse {

    /**
     * Null when never set, so callers check it before reading any weather detail.
     */
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public static class WeatherBean {

        private String weatherType;
        /**
         * The only number here; wind level and humidity are kept as strings.
         */
        private double temp;
        private String windLevel;
        private String wind;
        private String humidity;
        private String summary;

        public String getWeatherType() {
            return weatherType;
        }

        public double getTemp() {
            return temp;
        }

        public String getWindLevel() {
            return windLevel;
        }

        public String getWind() {
            return wind;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getSummary() {
            return summary;
        }
    }
}
