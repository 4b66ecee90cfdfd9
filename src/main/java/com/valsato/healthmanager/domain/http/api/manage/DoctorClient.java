/*
 * Wraps DoctorApi so that callers pass only the business arguments. Each method reads the stored
 * session token from ShareData under the key authorization at the moment of the call. It then
 * fills in fixed or derived query values and forwards the caller's callback unchanged. Two
 * Retrofit proxies with identical settings are built when an instance is created, both pointing at
 * the server_api string resource with logging switched off. Because the token is looked up on
 * every call, a changed token applies to the next request without rebuilding the client.
 */
package com.valsato.healthmanager.domain.http.api.manage;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.response.manage.AvailBookResponse;
import com.valsato.healthmanager.domain.http.response.manage.AvailResponse;
import com.valsato.healthmanager.domain.http.response.manage.DoctorResponse;
import com.valsato.healthmanager.domain.http.response.manage.MsgHistoryResponse;
import com.valsato.healthmanager.domain.http.response.manage.SendResponse;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ShareData;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class DoctorClient {

    /**
     * Built in a field initializer, so creating a DoctorClient needs JGApplication's context to be
     * available and builds a new adapter for each instance.
     */
    DoctorApi doctorApi = new RestAdapter.Builder()
            .setEndpoint(JGApplication.getContext().getString(R.string.server_api))
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .build()
            .create(DoctorApi.class);

    /**
     * Same endpoint and settings as doctorApi but a separate adapter instance. Only getDoctorPic
     * and getImg use it.
     */
    DoctorApi pictureApi = new RestAdapter.Builder()
            .setEndpoint(JGApplication.getContext().getString(R.string.server_api))
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .build()
            .create(DoctorApi.class);

    public void getDoctors(Callback2<DoctorResponse> callback2){
        doctorApi.getDoctors(ShareData.getShareStringData("authorization"), callback2);
    }

    /**
     * The callback receives the raw Response, so reading and closing the body is the caller's job.
     */
    public void getDoctorPic(String pid, Callback3<Response> callback3){
        pictureApi.getDoctorPic(ShareData.getShareStringData("authorization"), pid, callback3);
    }

    /**
     * The range starts at midnight of the given day and ends at 18:00 on the date that
     * oneWeekLaterTime returns. For a day formatted as D and a returned date W, starttime is "D
     * 00:00:00" and endtime is "W 18:00:00".
     */
    public void getAvail(String pid, long day, Callback2<AvailResponse> callback2){
        doctorApi.getAvail(ShareData.getShareStringData("authorization"), pid, CommonUtil.dateToYMD(day) + " 00:00:00", CommonUtil.oneWeekLaterTime(day) + " 18:00:00", callback2);
    }

    public void getAvailBook(String id, Callback2<AvailBookResponse> callback2){
        doctorApi.getAvailBook(ShareData.getShareStringData("authorization"), id, callback2);
    }

    public void getAvailCancel(String id, Callback2<AvailBookResponse> callback2){
        doctorApi.getAvailCancel(ShareData.getShareStringData("authorization"), id, callback2);
    }

    /**
     * endtime is today's date from the device clock at call time, with no clock time appended. The
     * ints are turned into text by concatenation, so page 2 and pagesize 20 are sent as "2" and
     * "20".
     */
    public void getMsgHistoryBoth(String sender, int page, int pagesize, Callback3<MsgHistoryResponse> callback3){
        doctorApi.getMsgHistoryBoth(ShareData.getShareStringData("authorization"), sender, CommonUtil.dateToYMD(System.currentTimeMillis()), page+"", pagesize+"", callback3);
    }

    /**
     * Sets recv_type and contenttype to "1", and audiotime and picsize to "0", built as 1+"" and
     * 0+"". The callback is forwarded unchanged.
     */
    public void sendMsgText(String receiver, String content, Callback3<SendResponse> callback3){
        doctorApi.sendMsg(ShareData.getShareStringData("authorization"), receiver, 1+"", content, 1+"", 0+"", 0+"", callback3);
    }

    /**
     * recv_type is fixed to "1" as in sendMsgText, while the content type and audio time come from
     * the caller. The Callback3 argument selects the matching sendFile overload.
     */
    public void sendFile(String receiver, String content, String contentType, String audiotime, TypedFile file,  Callback3<SendResponse> callback3){
        doctorApi.sendFile(ShareData.getShareStringData("authorization"), receiver, "1", content, contentType, audiotime, file, callback3);
    }

    /**
     * Requests bigimg "0" through pictureApi, not doctorApi.
     */
    public void getImg(String id, Callback3<Response> callback3){
        pictureApi.getImage(ShareData.getShareStringData("authorization"), id, "0", callback3);
    }

    /**
     * Requests bigimg "1" on the thumbnail path through doctorApi, unlike getImg, which uses
     * pictureApi.
     */
    public void getFile(String id, Callback3<Response> callback3){
        doctorApi.getFile(ShareData.getShareStringData("authorization"), id, "1", callback3);
    }
}
