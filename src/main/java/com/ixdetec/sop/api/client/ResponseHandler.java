package com.ixdetec.sop.api.client;

import com.ixdetec.sop.api.models.RawResponse;

/**
 * Receives the outcome of BaseApi.request: the reply, whatever its status, or the transport failure.
 */
public interface ResponseHandler {

    void onResponse(RawResponse in);

    void onFailure(Throwable ex);
}
