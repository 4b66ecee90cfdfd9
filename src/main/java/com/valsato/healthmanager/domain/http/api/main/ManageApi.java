/*
 * Declares the Retrofit endpoints for patient task management: task completion, intervention and
 * fitness task lists, task status updates, sports and meal advice, meal details, pictures, user
 * info and password change. Each method carries the token in the nztoken header and ends with a
 * callback, so every call is asynchronous. Most filters are string query parameters, with a few
 * typed or placed differently as noted below.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.response.login.UpdateResponse;
import com.valsato.healthmanager.domain.http.response.login.UserInfoResponse;
import com.valsato.healthmanager.domain.http.response.manage.AllTaskCompletionResponse;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealInfoResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.domain.http.response.manage.SportsAdviceResponse;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ManageApi {

	/**
	 * Sends no pid, only the token and the time range.
	 */
	@GET("/measure/patient/getAllTaskCompletion")
	public abstract void getAllTaskCompletion(
			@Header("nztoken") String nztoken,
			@Query("starttime") String startTime,
			@Query("endtime") String endTime,
			Callback2<AllTaskCompletionResponse> back);

	/**
	 * Takes endtime before starttime, while getSportmanageList takes them the other way round;
	 * callers must match each order.
	 */
	@GET("/task/interventions")
	public abstract void getMedicalmanageList(
			@Header("nztoken") String nztoken, @Query("pid") String userId,
			@Query("endtime") String endTime, @Query("starttime") String startTime,
            Callback2<ManageResponse> back);

	/**
	 * id is sent as a long and status as a short rather than as strings.
	 */
	@POST("/task/updatestatus")
	public abstract void updateStatus(@Header("nztoken") String nztoken,
			@Query("pid") String userId, @Query("id") long id,
			@Query("status") short status,
			Callback2<Response> back);

	@GET("/task/fitness")
	public abstract void getSportmanageList(
			@Header("nztoken") String nztoken, @Query("pid") String userId,
			@Query("starttime") String startTime, @Query("endtime") String endTime,
            Callback2<ManageResponse> back);

	@GET("/task/getSportsAdvice")
	public abstract void getSportsAdvice(
			@Header("nztoken") String nztoken, @Query("pid") String userId,  @Query("currDate") String currDate,
			Callback2<List<SportsAdviceResponse>> back);

	/**
	 * Meal details are selected by an int meal_id and a date rather than by pid.
	 */
	@GET("/task/getMealInfo")
	public abstract void getMealInfo(
			@Header("nztoken") String nztoken, @Query("meal_id") int mealId,  @Query("currDate") String currDate,
			Callback2<MealInfoResponse> back);
	@GET("/task/getMealsSuggestion")
	public abstract void getMealsSuggestion(
			@Header("nztoken") String nztoken, @Query("pid") String userId,  @Query("currDate") String currDate,
			Callback2<MealsSuggestionResponse> back);


	@POST("/task/updateMealsTaskStatus")
	public abstract void updateMealsTaskStatus(
			@Header("nztoken") String nztoken, @Query("pid") String userId,  @Query("currDate") String currDate,
			@Query("status") String status,
			Callback2<Response> back);

	@GET("/user/userinfo")
	public abstract void getUserInfo(
			@Header("nztoken") String nztoken,
			Callback2<UserInfoResponse> back);

	/**
	 * type is a string chosen by the caller; the raw Response goes to Callback3, so the caller
	 * reads the returned body itself.
	 */
	@GET("/task/getPicture")
	public abstract void getPicture(
			@Header("nztoken") String nztoken, @Query("pid") String userId,  @Query("id") String id, @Query("type") String type,
            Callback3<Response> back);


	/**
	 * Both the old and new passwords travel as request headers, oldpassword and password, next to
	 * the token, with no query or body.
	 */
	@POST("/user/updatepassword")
	public abstract void updatePwd(
			@Header("nztoken") String nztoken,
			@Header("oldpassword") String oldPwd,
			@Header("password") String newPwd,
			Callback2<UpdateResponse> back);
}
