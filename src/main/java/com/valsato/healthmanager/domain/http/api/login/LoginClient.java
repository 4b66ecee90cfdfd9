/*
 * Gives the login and account calls one entry point. A single RestAdapter creates both LoginApi
 * and ManageApi, so they share the server_api endpoint. login sends no token. updatePwd and
 * getUserInfo read the stored token from ShareData when called. updateUserInfo takes the token
 * from its request object instead.
 */
package com.valsato.healthmanager.domain.http.api.login;

import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageApi;
import com.valsato.healthmanager.domain.http.request.main.UpdateUserInfoRequest;
import com.valsato.healthmanager.domain.http.response.login.LoginResponse;
import com.valsato.healthmanager.domain.http.response.login.UpdateResponse;
import com.valsato.healthmanager.domain.http.response.login.UserInfoResponse;
import com.valsato.healthmanager.util.ShareData;

import retrofit.RestAdapter;

public class LoginClient {
    LoginApi loginApi;
    // The user info and password calls are declared in ManageApi.
    ManageApi manageApi;

    public LoginClient() {
        // The endpoint comes from JGApplication's context, which exists only after the
        // application's onCreate.
        RestAdapter restAdapter = new RestAdapter.Builder().

                setEndpoint(JGApplication.getContext().getString(R.string.server_api)).setLogLevel(RestAdapter.LogLevel.NONE).build();
        loginApi = restAdapter.create(LoginApi.class);
        manageApi = restAdapter.create(ManageApi.class);
    }

    public void login(String username, String password, Callback2<LoginResponse> callback) {
        loginApi.login(username, password, callback);
    }

    public void updatePwd(String oldPwd, String newPwd, Callback2<UpdateResponse> callback) {
        // The old and new passwords are passed through unchanged, with no checks here.
        manageApi.updatePwd(ShareData.getShareStringData("authorization"), oldPwd, newPwd, callback);
    }

    public void getUserInfo(Callback2<UserInfoResponse> callback) {
        manageApi.getUserInfo(ShareData.getShareStringData("authorization"), callback);
    }

    public void updateUserInfo(UpdateUserInfoRequest request, Callback2<UpdateResponse> callback) {
        // Sends the token that the request read from ShareData when it was constructed. A request
        // built before the token changed still carries the old one.
        loginApi.updateUserInfo(request.getNztoken(), request.getNickname(), request.getIdcard(),
                request.getMobilephone(), request.getEmail(), request.getCompany(), callback);
    }
}
