package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.request.main.HealthyTrendRequest;
import com.valsato.healthmanager.domain.http.response.main.HealthyTrendResponse;

import retrofit.RestAdapter;

public class HealthyTrendClient {
    HealthyTrendApi healthyTrendApi;
    public HealthyTrendClient() {
        RestAdapter restAdapter = new RestAdapter.Builder().

                setEndpoint("http://203.0.113.1/kbuaservice").setLogLevel(RestAdapter.LogLevel.NONE).build();
        healthyTrendApi = restAdapter.create(HealthyTrendApi.class);
    }
    public void getHealthyTrend(HealthyTrendRequest trendRequest, Callback3<HealthyTrendResponse> callback) {
        healthyTrendApi.getHealthyTrend(trendRequest.getNztoken(), trendRequest.getEndTime(), trendRequest.getPid(), trendRequest.getStartTime(), callback);
    }

}
