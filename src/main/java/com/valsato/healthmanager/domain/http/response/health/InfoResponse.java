package com.valsato.healthmanager.domain.http.response.health;

import com.google.gson.JsonArray;

/**
 * Records of one measure type, oldest first; data.toString() is the JSON text of the array.
 */
public class InfoResponse {

    private JsonArray data;

    public JsonArray getData() {
        return data;
    }
}
