package com.valsato.healthmanager.domain.http.request;

import com.valsato.healthmanager.util.ShareData;

/**
 * Base of the request objects: carries the stored token and user id.
 */
public class Request {

    private String nztoken = ShareData.getShareStringData("authorization");
    private String pid = ShareData.getShareStringData("userId");

    public String getNztoken() {
        return nztoken;
    }

    public String getPid() {
        return pid;
    }
}
