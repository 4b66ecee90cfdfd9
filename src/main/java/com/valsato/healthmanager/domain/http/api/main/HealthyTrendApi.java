/*
 * Declares the single Retrofit endpoint that fetches a patient's health trend for a time range,
 * sending the token as the nztoken header and delivering the result through Callback3.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.response.main.HealthyTrendResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface HealthyTrendApi {

    /**
     * Parameters are ordered endtime, pid, starttime, so callers pass the end time first.
     */
    @GET("/measure/patient/healthtrend")
	public abstract void getHealthyTrend(@Header("nztoken") String nztoken, @Query("endtime") String endtime,
                                         @Query("pid") String pid, @Query("starttime") String starttime,
                                         Callback3<HealthyTrendResponse> back);


}
