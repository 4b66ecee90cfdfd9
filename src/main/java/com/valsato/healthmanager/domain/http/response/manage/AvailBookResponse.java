/*
 * A booking reply holding only a code string, read through its getter.
 */
package com.valsato.healthmanager.domain.http.response.manage;

public class AvailBookResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
