/*
 * Request naming a date and an id along with Request's token and user id.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class MealsRequest extends Request {

    /**
     * Strings passed on as given; both stay null unless set.
     */
    private String currDate;
    private String id;

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
