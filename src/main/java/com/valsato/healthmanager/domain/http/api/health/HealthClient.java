/*
 * Builds a HealthApi on a RestAdapter whose endpoint is the server_api string resource, and adds
 * the stored token to each call.
 */
package com.valsato.healthmanager.domain.http.api.health;

import com.google.gson.JsonObject;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.util.ShareData;

import retrofit.RestAdapter;

public class HealthClient {
    HealthApi healthApi;

    public HealthClient() {
        // Reads the endpoint through JGApplication's context, so the application's onCreate must
        // have run before a client is built; logging is off.
        RestAdapter restAdapter = new RestAdapter.Builder().

                setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
        healthApi = restAdapter.create(HealthApi.class);
    }

    public void getBodySystem(int type, Callback2<JsonObject> callback) {
        // The token is read from ShareData on every call, so a token stored after this client was
        // built is still sent.
        healthApi.getBodySystem(ShareData.getShareStringData("authorization"), type, callback);
    }
}
