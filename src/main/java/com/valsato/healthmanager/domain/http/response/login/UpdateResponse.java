/*
 * A reply that holds only a status int, read through its getter.
 */
package com.valsato.healthmanager.domain.http.response.login;

public class UpdateResponse {

    private int status;

    public int getStatus() {
        return status;
    }
}
