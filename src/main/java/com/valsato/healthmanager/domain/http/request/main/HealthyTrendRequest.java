/*
 * Request for a health trend over a time range; the token and user id come from Request, and the
 * caller sets the range.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class HealthyTrendRequest extends Request {

    /**
     * Both times stay null until set, and they are passed on as given, without parsing or ordering
     * checks.
     */
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
