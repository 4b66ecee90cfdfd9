/*
 * Retrofit 1 declaration of the body system query; the reply arrives as a raw Gson JsonObject
 * through Callback2.
 */
package com.valsato.healthmanager.domain.http.api.health;

import com.google.gson.JsonObject;
import com.valsato.healthmanager.domain.http.Callback2;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

/**
 * The void return with a callback makes Retrofit run the call asynchronously.
 */
public interface HealthApi {

    // type: 1 heart and brain, 2 sports, 3 metabolic, 4 breath
    @GET("/user/bodysystem")
    public abstract void getBodySystem(@Header("nztoken") String nztoken, @Query("type") int type,
                                       Callback2<JsonObject> back);
}
