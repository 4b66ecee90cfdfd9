package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class NotifyInfoRequest extends Request {

    // No caller sets a range: null times are left out of the query.
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
