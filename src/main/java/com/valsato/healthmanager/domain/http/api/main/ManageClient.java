/*
 * Wraps ManageApi and decides where each call's token and patient id come from: some methods copy
 * them from ManageRequest, MealsRequest or UpdateStatusRequest objects, while others read the
 * "authorization" and "userId" values saved in ShareData. The picture calls go through a second
 * ManageApi instance, pictureApi, and all other calls use manageApi. Some methods also fix one
 * query value themselves, such as the picture type or the meal task status, so callers cannot
 * choose it. Callbacks pass straight to Retrofit and nothing is returned.
 */
package com.valsato.healthmanager.domain.http.api.main;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.request.main.ManageRequest;
import com.valsato.healthmanager.domain.http.request.main.MealsRequest;
import com.valsato.healthmanager.domain.http.request.main.UpdateStatusRequest;
import com.valsato.healthmanager.domain.http.response.login.UserInfoResponse;
import com.valsato.healthmanager.domain.http.response.manage.AllTaskCompletionResponse;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealInfoResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.domain.http.response.manage.SportsAdviceResponse;
import com.valsato.healthmanager.util.ShareData;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class ManageClient {
	ManageApi manageApi;
    /**
     * A second proxy built the same way as manageApi; only the getPic overloads use it.
     */
    ManageApi pictureApi;

	/**
	 * Both proxies read the server_api resource at construction, so JGApplication.getContext()
	 * must already be available.
	 */
	public ManageClient() {
		manageApi = new RestAdapter.Builder()
		.setEndpoint(
                JGApplication.getContext().getString(R.string.server_api))
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build().create(ManageApi.class);
        pictureApi = new RestAdapter.Builder().

                setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build().create(ManageApi.class);
	}
	/**
	 * Only the token and the time range are taken from the request; its pid is not sent.
	 */
	public void getAllTaskCompletion(ManageRequest request,
        Callback2<AllTaskCompletionResponse> callback) {
		manageApi.getAllTaskCompletion(request.getNztoken(),
                request.getStarttime(),request.getEndtime(), callback);
	}

	/**
	 * Passes the end time before the start time to match getMedicalmanageList's parameter order.
	 */
	public void getMedicalmanageList(ManageRequest request,
							 Callback2<ManageResponse> callback) {
		manageApi.getMedicalmanageList(request.getNztoken(),
                request.getPid(),request.getEndtime(),
                request.getStarttime(), callback);
	}
	public void updateStatus(
						UpdateStatusRequest	updateStatusRequest,
                                 Callback2<Response> callback) {
		manageApi.updateStatus(updateStatusRequest.getNztoken(),updateStatusRequest.getPid(),updateStatusRequest.getId(),updateStatusRequest.getStatus(), callback);
	}

	/**
	 * Here the start time precedes the end time, the opposite of the medical list call, matching
	 * getSportmanageList's declaration.
	 */
	public void getSportmanageList(ManageRequest request,
							 Callback2<ManageResponse> callback) {
        manageApi.getSportmanageList(request.getNztoken(),
                request.getPid(),request.getStarttime(),
                request.getEndtime(), callback);
	}
    /**
     * Token and patient id both come from ShareData, so this uses whatever values were last saved
     * there; the caller supplies only the date.
     */
    public void getSportsAdvice(String currDate, Callback2<List<SportsAdviceResponse>> callback) {
        manageApi.getSportsAdvice(
                ShareData.getShareStringData("authorization"),
                ShareData.getShareStringData("userId"),currDate, callback);
    }
    public void getMealsSuggestion(MealsRequest request, Callback2<MealsSuggestionResponse> callback) {
        manageApi.getMealsSuggestion(
                request.getNztoken(),
                request.getPid(),request.getCurrDate(), callback);
    }
    public void getMealInfo(int mealId,String currDate, Callback2<MealInfoResponse> callback) {
        manageApi.getMealInfo(ShareData.getShareStringData("authorization"),mealId,currDate, callback);
    }

    /**
     * The MealsRequest overload always sends type "2" with the request's token, pid and id.
     */
    public void getPic(MealsRequest request, Callback3<Response> callback) {
        pictureApi.getPicture(request.getNztoken(),
                request.getPid(),request.getId(),"2", callback);
    }
    /**
     * The id-only overload always sends type "3" and takes the token and user id from ShareData.
     */
    public void getPic(String id, Callback3<Response> callback) {
        pictureApi.getPicture(ShareData.getShareStringData("authorization"),
                ShareData.getShareStringData("userId"),id,"3", callback);
    }

    /**
     * Status is always sent as "1"; the request supplies only the token, pid and date.
     */
    public void updateMealsTaskStatus(MealsRequest request, Callback2<Response> callback) {
        manageApi.updateMealsTaskStatus(request.getNztoken(),
                request.getPid(),request.getCurrDate(),"1", callback);
    }

    /**
     * Takes no request object; the token is the one saved under "authorization".
     */
    public void getUserInfo( Callback2<UserInfoResponse> callback) {
        manageApi.getUserInfo(ShareData.getShareStringData("authorization"), callback);
    }


}
