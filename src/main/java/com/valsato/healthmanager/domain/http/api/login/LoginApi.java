/*
 * Retrofit 1 declarations for logging in and for updating the user's profile, each answering
 * asynchronously through a Callback2.
 */
package com.valsato.healthmanager.domain.http.api.login;

import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.response.login.LoginResponse;
import com.valsato.healthmanager.domain.http.response.login.UpdateResponse;

import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface LoginApi {

    /**
     * Username and password go as query parameters, not in a request body, and no token is needed.
     */
    @POST("/user/login")
    public abstract void login(@Query("username") String username, @Query("password") String password,
                               Callback2<LoginResponse> back);

    /**
     * Needs the token in the nztoken header. Each profile field is its own query parameter, and
     * Retrofit 1 leaves out a query parameter whose value is null.
     */
    @POST("/user/updateuserinfo")
    public abstract void updateUserInfo(@Header("nztoken") String nztoken,
                                        @Query("nickname") String nickname, @Query("idcard") String idcard,
                                        @Query("mobilephone") String mobilephone, @Query("email") String email,
                                        @Query("company") String company,
                                        Callback2<UpdateResponse> back);
}
