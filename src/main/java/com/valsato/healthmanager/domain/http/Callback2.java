/*
 * Passes Retrofit's success and failure on to the abstract onSuccess and onFailure. Subclasses may
 * throw InterruptedException or JSONException from onSuccess without catching them.
 */
package com.valsato.healthmanager.domain.http;

import com.blankj.utilcode.util.LogUtils;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that hands the reply on to onSuccess/onFailure (on the thread Retrofit delivers on).
 */
public abstract class Callback2<T> implements Callback<T> {

    public abstract void onSuccess(T t, Response response) throws InterruptedException, JSONException;

    public abstract void onFailure(RetrofitError error);

    @Override
    public void success(T t, Response response) {
        // Either checked exception from onSuccess is only logged, so the caller gets no failure
        // call for it; an unchecked exception from onSuccess propagates out of success.
        try {
            onSuccess(t, response);
        } catch (InterruptedException e) {
            LogUtils.e(e);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failures go straight through, with no logging here.
        onFailure(error);
    }
}
