/*
 * Builds a NotifyInfoApi against the server_api endpoint and turns a NotifyInfoRequest into either
 * of its two task queries. Both methods read the same four request fields, so one request object
 * can drive both calls; results arrive through the caller's callback.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.request.main.NotifyInfoRequest;
import com.valsato.healthmanager.domain.http.response.main.Notify4InfoResponse;
import com.valsato.healthmanager.domain.http.response.main.NotifyInfoResponse;

import java.util.List;

import retrofit.RestAdapter;

public class NotifyInfoClient {
	NotifyInfoApi notifyInfoApi;

	/**
	 * Each client builds its own RestAdapter, so the context from JGApplication must exist at
	 * construction.
	 */
	public NotifyInfoClient() {
		RestAdapter restAdapter = new RestAdapter.Builder().

				setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
		notifyInfoApi = restAdapter.create(NotifyInfoApi.class);
	}

	public void getNotifyInfo(NotifyInfoRequest request, Callback2<List<NotifyInfoResponse>> callback) {
		notifyInfoApi.getNotifyInfo(request.getNztoken(), request.getEndTime(), request.getPid(), request.getStartTime(), callback);
	}
	/**
	 * The public name getNotify4Info maps to the interface's get4NotifyInfo; arguments again put
	 * the end time before the pid and start time.
	 */
	public void getNotify4Info(NotifyInfoRequest request, Callback2<List<Notify4InfoResponse>> callback) {
		notifyInfoApi.get4NotifyInfo(request.getNztoken(), request.getEndTime(), request.getPid(), request.getStartTime(), callback);
	}
}
