/*
 * Wraps FileApi with a fixed server endpoint and supplies the token for each call. The read calls
 * take their token and filters from an InfoRequest, or from a fresh Request for the type list,
 * while the add calls read the token stored under the "authorization" key of ShareData. Every
 * method passes the caller's callback straight through, so results arrive asynchronously and
 * nothing is returned here.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.request.Request;
import com.valsato.healthmanager.domain.http.request.main.InfoRequest;
import com.valsato.healthmanager.domain.http.response.health.FileDetailResponse;
import com.valsato.healthmanager.domain.http.response.health.FileListResponse;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;
import com.valsato.healthmanager.util.ShareData;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class FileClient {
    FileApi fileApi;

    /**
     * Builds a new RestAdapter on each construction, with the base URL read from the server_api
     * string resource and logging turned off; JGApplication.getContext() must already return a
     * context.
     */
    public FileClient() {
        RestAdapter restAdapter = new RestAdapter.Builder().

                setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
        fileApi = restAdapter.create(FileApi.class);
    }

    /**
     * The token comes from a newly created Request rather than from a caller argument.
     */
    public void getMeasureTypeList(Callback2<FileListResponse> callback) {
        fileApi.getMeasureTypeList(new Request().getNztoken(), callback);
    }

    /**
     * Copies the eight InfoRequest fields into the query in the interface's order: token, type,
     * pid, start and end time, status, page and size.
     */
    public void getData(InfoRequest request, Callback2<InfoResponse> callback) {
        fileApi.getData(request.getNztoken(), request.getType(), request.getPid(), request.getStarttime(),
                request.getEndtime(),request.getStatus(),request.getPage(),request.getSize(),callback);
    }

    public void getMeasureData(InfoRequest request, Callback3<FileDetailResponse> callback) {
        fileApi.getMeasureData(request.getNztoken(), request.getType(), request.getPid(), request.getStarttime(),
                request.getEndtime(),request.getStatus(),request.getPage(),request.getSize(),callback);
    }

    /**
     * The public names addBloodPressure, addBloodSugar and addSpo2 map to the add...Data
     * endpoints; arguments must follow FileApi's query order, here mdate, heartRate, systolic,
     * diastolic.
     */
    public void addBloodPressure(String mdate,String heartRate,String systolic,String diastolic,   Callback2<Response> callback) {
        fileApi.addBloodPressureData(ShareData.getShareStringData("authorization"),mdate,heartRate,systolic,diastolic,callback);
    }

    public void addBloodSugar(String mdate, String mealType, String bg_value,Callback2<Response> callback) {
        fileApi.addBloodGlucoseData(ShareData.getShareStringData("authorization"),mdate,mealType,bg_value,callback);
    }

    public void addSpo2(String mdate,  String spo2,Callback2<Response> callback) {
        fileApi.addBloodPxygenData(ShareData.getShareStringData("authorization"),mdate,spo2,callback);
    }
}
