/*
 * Builds a WeatherApi against the server_api endpoint and offers weather and air quality lookups
 * that take just a location. The token is not passed in: each call reads the value saved under
 * "authorization" in ShareData at the moment it runs, so a token saved later is picked up by the
 * next call.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.response.main.AqiResponse;
import com.valsato.healthmanager.domain.http.response.main.WeatherResponse;
import com.valsato.healthmanager.util.ShareData;

import retrofit.RestAdapter;

public class WeatherClient {
	WeatherApi weatherApi;

	/**
	 * The endpoint is read once here, so every later call from this client uses the base URL
	 * current at construction.
	 */
	public WeatherClient() {
		RestAdapter restAdapter = new RestAdapter.Builder().

				setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
		weatherApi = restAdapter.create(WeatherApi.class);
	}

	public void getWeather(String location, Callback2<WeatherResponse> callback) {
		weatherApi.getWeather(ShareData.getShareStringData("authorization"), location, callback);
	}

    public void getAqi(String location, Callback2<AqiResponse> callback) {
        weatherApi.getAqi(ShareData.getShareStringData("authorization"), location, callback);
    }

}
