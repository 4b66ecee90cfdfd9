/*
 * Declares the doctor, appointment-slot and messaging HTTP calls as a Retrofit 1 interface, which
 * DoctorClient turns into working proxies with RestAdapter.create. Every method sends the session
 * token in the nztoken header. Every method returns void and takes a callback as its last
 * parameter, so Retrofit runs the request asynchronously and reports the outcome through that
 * callback. Several endpoints are declared twice, differing only in the callback type, and the
 * compiler picks the overload from the static type of the callback argument. Methods typed with
 * retrofit's Response hand back the raw HTTP response instead of a converted object.
 */
package com.valsato.healthmanager.domain.http.api.manage;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.response.manage.AvailBookResponse;
import com.valsato.healthmanager.domain.http.response.manage.AvailResponse;
import com.valsato.healthmanager.domain.http.response.manage.DoctorResponse;
import com.valsato.healthmanager.domain.http.response.manage.MsgHistoryResponse;
import com.valsato.healthmanager.domain.http.response.manage.SendResponse;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface DoctorApi {

    /**
     * The request carries only the token header and no query parameters.
     */
    @GET("/doctorpatient/mydoctor")
    void getDoctors(
            @Header("nztoken") String nztoken,
            Callback2<DoctorResponse> doctorResponseCallback2
    );

    /**
     * Typed with the raw Response, so the body is not passed through a converter and the caller
     * has to read the body stream itself.
     */
    @GET("/user/showavatar")
    void getDoctorPic(@Header("nztoken") String nztoken,
                      @Query("pid") String pid,
                      Callback3<Response> doctorPicResponseCallback3
    );

    /**
     * starttime and endtime bound the range being queried. DoctorClient builds both from a date
     * string plus a fixed clock time.
     */
    @GET("/user/doctor/update/doctoravail/getavail")
    void getAvail(@Header("nztoken") String nztoken,
                  @Query("pid") String pid,
                  @Query("starttime") String starttime,
                  @Query("endtime") String endtime,
                  Callback2<AvailResponse> availResponseCallback2
    );

    /**
     * The booking is sent as a GET, with the slot id as a query parameter. Its reply type is
     * shared with the cancel call below.
     */
    @GET("/user/doctor/update/doctoravail/book")
    void getAvailBook(@Header("nztoken") String nztoken,
                      @Query("id") String id,
                      Callback2<AvailBookResponse> bookResponseCallback2
                      );

    /**
     * Uses a different path prefix from the booking call but returns the same AvailBookResponse
     * type, so one handler type can serve both.
     */
    @GET("/user/appointment/cancel")
    void getAvailCancel(@Header("nztoken") String nztoken,
                      @Query("id") String id,
                      Callback2<AvailBookResponse> bookResponseCallback2
    );

    /**
     * page and pagesize are sent as text, and endtime is whatever date string DoctorClient
     * supplies.
     */
    @GET("/msg/msgshistoryboth")
    void getMsgHistoryBoth(@Header("nztoken") String nztoken,
                           @Query("sender") String sender,
                           @Query("endtime") String endTime,
                           @Query("page") String page,
                           @Query("pagesize") String pageSize,
                           Callback3<MsgHistoryResponse> msgHistoryResponseCallback3
    );

    /**
     * This overload and the next one hit the same path with the same query parameters. They differ
     * only in whether the callback is a Callback3 or a Callback2.
     */
    @GET("/msg/downloadimg")
    void getImage(@Header("nztoken") String nztoken,
                  @Query("id") String id,
                  @Query("bigimg") String bigImg,
                  Callback3<Response> callback3
    );

    @GET("/msg/downloadimg")
    void getImage(@Header("nztoken") String nztoken,
                  @Query("id") String id,
                  @Query("bigimg") String bigImg,
                  Callback2<Response> callback2
    );

    /**
     * Same parameters as getImage but on the thumbnail path. It is paired with the Callback3
     * overload below.
     */
    @GET("/msg/showthumb")
    void getFile(@Header("nztoken") String nztoken,
                  @Query("id") String id,
                  @Query("bigimg") String bigImg,
                  Callback2<Response> callback2
    );

    @GET("/msg/showthumb")
    void getFile(@Header("nztoken") String nztoken,
                  @Query("id") String id,
                  @Query("bigimg") String bigImg,
                  Callback3<Response> callback3
    );

    /**
     * Although this is a POST, every field, including the message content, is placed in the URL
     * query string. Long content therefore lengthens the URL.
     */
    @POST("/msg/send")
    void sendMsg(@Header("nztoken") String nztoken,
                 @Query("receiver") String receiver,
                 @Query("recv_type") String recv_type,
                 @Query("content") String content,
                 @Query("contenttype") String contenttype,
                 @Query("audiotime") String audiotime,
                 @Query("picsize") String picsize,
                 Callback3<SendResponse> callback3
    );

    /**
     * Multipart request: only the file travels in the body, as the part named file, while the text
     * fields stay in the query string. Unlike sendMsg, no picsize is sent.
     */
    @Multipart
    @POST("/msg/send")
    void sendFile(@Header("nztoken") String nztoken,
                  @Query("receiver") String receiver,
                  @Query("recv_type") String recv_type,
                  @Query("content") String content,
                  @Query("contenttype") String contenttype,
                  @Query("audiotime") String audiotime,
                  @Part(value = "file") TypedFile file,
                  Callback3<SendResponse> callback3
    );

    /**
     * Twin of the previous method, differing only in taking a Callback2, so the argument's static
     * type decides which one is used.
     */
    @Multipart
    @POST("/msg/send")
    void sendFile(@Header("nztoken") String nztoken,
                  @Query("receiver") String receiver,
                  @Query("recv_type") String recv_type,
                  @Query("content") String content,
                  @Query("contenttype") String contenttype,
                  @Query("audiotime") String audiotime,
                  @Part(value = "file") TypedFile file,
                  Callback2<SendResponse> callback2
    );
}
