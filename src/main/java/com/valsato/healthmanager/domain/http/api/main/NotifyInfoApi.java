/*
 * Declares two Retrofit GET endpoints, /task/getTasksGroup and /task/tasks, that take the same
 * token, pid and time range and each deliver a list of response objects through Callback2.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.response.main.Notify4InfoResponse;
import com.valsato.healthmanager.domain.http.response.main.NotifyInfoResponse;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

public interface NotifyInfoApi {
	/**
	 * Both methods share the endtime, pid, starttime parameter order, so the end of the range is
	 * passed first.
	 */
	@GET("/task/getTasksGroup")
	public abstract void getNotifyInfo(@Header("nztoken") String nztoken,
									   @Query("endtime") String endtime, @Query("pid") String pid,
									   @Query("starttime") String starttime,
									   Callback2<List<NotifyInfoResponse>> back);

	@GET("/task/tasks")
	public abstract void get4NotifyInfo(@Header("nztoken") String nztoken,
									   @Query("endtime") String endtime, @Query("pid") String pid,
									   @Query("starttime") String starttime,
									   Callback2<List<Notify4InfoResponse>> back);
}
