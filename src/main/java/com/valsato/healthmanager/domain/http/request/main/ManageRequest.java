/*
 * Request carrying a start and end time along with the token and user id it inherits from Request.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class ManageRequest extends Request {

    /**
     * Plain strings, null unless set.
     */
    private String starttime;
    private String endtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
