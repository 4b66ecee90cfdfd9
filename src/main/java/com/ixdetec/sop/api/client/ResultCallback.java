package com.ixdetec.sop.api.client;

import com.ixdetec.sop.api.models.ApiResponse;

/**
 * Receives the parsed result of an API call, or the error that stopped it.
 */
public interface ResultCallback<T> {

    void onSuccess(ApiResponse<T> response);

    void onError(Throwable e);
}
