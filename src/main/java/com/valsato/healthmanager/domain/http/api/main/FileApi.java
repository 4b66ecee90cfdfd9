/*
 * Declares the Retrofit interface for patient measurement endpoints: listing measurement types,
 * reading pages of measurement records and posting new blood pressure, blood glucose and oxygen
 * saturation readings. Every method takes the token in the nztoken header and a callback as its
 * last parameter, so Retrofit runs each call asynchronously and the methods return nothing.
 * FileClient builds the implementation and supplies the arguments.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.response.health.FileDetailResponse;
import com.valsato.healthmanager.domain.http.response.health.FileListResponse;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FileApi {
    /**
     * Sends only the token; the list of measurement types arrives parsed as a FileListResponse.
     */
    @GET("/measure/patient/getMeasureTypeList")
	public abstract void getMeasureTypeList(@Header("nztoken") String nztoken,
                                             Callback2<FileListResponse> back);

    /**
     * getData and getMeasureData send the same eight query parameters, all as strings, including
     * page and size for paging; they differ in path and in callback type, Callback3 for
     * getMeasureData.
     */
    @GET("/measure/patient/data")
    public abstract void getData(@Header("nztoken") String nztoken, @Query("type") String type,
                                       @Query("pid") String pid, @Query("starttime") String startTime,
                                       @Query("endtime") String endTime, @Query("status") String status, @Query("page") String page,
                                       @Query("size") String size,
                                       Callback2<InfoResponse> back);

    @GET("/measure/patient/getMeasureData")
    public abstract void getMeasureData(@Header("nztoken") String nztoken, @Query("type") String type,
                                       @Query("pid") String pid, @Query("starttime") String startTime,
                                       @Query("endtime") String endTime, @Query("status") String status, @Query("page") String page,
                                       @Query("size") String size,
                                       Callback3<FileDetailResponse> back);

    /**
     * The three add methods are POSTs whose readings all travel as query parameters; none declares
     * a body. The raw Retrofit Response is handed back, so callers check the outcome rather than
     * read a parsed object.
     */
    @POST("/measure/patient/addBloodPressureData")
    public abstract void addBloodPressureData(@Header("nztoken") String nztoken,@Query("mdate")String mdate,@Query("heartRate")String heartRate,@Query("systolic")String systolic,@Query("diastolic")String diastolic,
                                        Callback2<Response> back);

    @POST("/measure/patient/addBloodGlucoseData")
    public abstract void addBloodGlucoseData(@Header("nztoken") String nztoken,@Query("mdate")String mdate,@Query("mealType")String mealType,@Query("bg_value")String bg_value,
                                             Callback2<Response> back);

    /**
     * Posts a single spo2 reading together with its mdate timestamp.
     */
    @POST("/measure/patient/addBloodPxygenData")
    public abstract void addBloodPxygenData(@Header("nztoken") String nztoken,@Query("mdate")String mdate,@Query("spo2")String spo2,
                                             Callback2<Response> back);
}
