/*
 * Builds a HealthyTrendApi against the server_api endpoint and forwards a HealthyTrendRequest's
 * token, pid and time range to it, handing the caller's callback straight to Retrofit.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.request.main.HealthyTrendRequest;
import com.valsato.healthmanager.domain.http.response.main.HealthyTrendResponse;

import retrofit.RestAdapter;

public class HealthyTrendClient {
    HealthyTrendApi healthyTrendApi;
    public HealthyTrendClient() {
        RestAdapter restAdapter = new RestAdapter.Builder().

                setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
        healthyTrendApi = restAdapter.create(HealthyTrendApi.class);
    }
    public void getHealthyTrend(HealthyTrendRequest trendRequest, Callback3<HealthyTrendResponse> callback) {
        // Arguments follow the interface's endtime, pid, starttime order, so getEndTime() comes
        // before getStartTime(); swapping them would send the range reversed.
        healthyTrendApi.getHealthyTrend(trendRequest.getNztoken(), trendRequest.getEndTime(), trendRequest.getPid(), trendRequest.getStartTime(), callback);
    }

}
