/*
 * Declares the Retrofit endpoints for weather and air quality, each keyed only by a location
 * string plus the nztoken header and answered through Callback2.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.response.main.AqiResponse;
import com.valsato.healthmanager.domain.http.response.main.WeatherResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface WeatherApi {

	@GET("/measure/patient/weather")
	public abstract void getWeather(@Header("nztoken") String nztoken,
									@Query("location") String location,
									Callback2<WeatherResponse> back);
    /**
     * Same shape as getWeather; only the path and the AqiResponse result type differ.
     */
    @GET("/measure/patient/aqi")
    public abstract void getAqi(@Header("nztoken") String nztoken,
                                @Query("location") String location,
                                      Callback2<AqiResponse> back);
}
