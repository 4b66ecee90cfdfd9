/*
 * Request to change the status of one item by its id, along with Request's token and user id.
 */
package com.valsato.healthmanager.domain.http.request.main;

import com.valsato.healthmanager.domain.http.request.Request;

public class UpdateStatusRequest extends Request {

    /**
     * Primitives, so an unset id or status is 0 rather than null.
     */
    private long id;
    private short status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }
}
