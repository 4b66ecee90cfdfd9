/*
 * Holds the profile fields that LoginClient.updateUserInfo sends. Each field becomes one query
 * parameter of LoginApi.updateUserInfo, and the nztoken header comes from Request.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class UpdateUserInfoRequest extends Request {

    /**
     * A field left null is dropped from the query, because Retrofit 1 skips null query values.
     */
    private String nickname;
    private String idcard;
    private String mobilephone;
    private String email;
    private String company;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
