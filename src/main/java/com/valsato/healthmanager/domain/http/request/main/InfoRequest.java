/*
 * Request for a filtered, paged list. The token and user id come from Request, and the caller sets
 * the six filter and paging fields.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class InfoRequest extends Request {

    /**
     * All six fields are strings, page and size included, so numbers travel as text and no range
     * is checked here. Each field stays null until its setter runs.
     */
    private String type;
    private String starttime;
    private String endtime;
    private String status;
    private String page;
    private String size;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
