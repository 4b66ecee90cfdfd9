/*
 * Generic response holder for an API parser, carrying a status code, a message, one data object, a
 * list of items and a timestamp.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiResponse<T> implements Serializable{
    private Integer code;
    private T data;
    private List<T> items;
    private Long timestamp;
    private String message;

    public ApiResponse() {
        // Starts items as an empty list, so getItems returns a list rather than null until
        // setItems replaces it.
        items = new ArrayList<T>();
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        // An unset message reads as an empty string.
        return (message != null) ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Passing null throws NullPointerException because the Long is unboxed for the multiplication;
     * for example, 1700 is stored as 1700000.
     */
    public void setTimestamp(Long timestamp) {
        // seconds to millis
        this.timestamp = timestamp * 1000;
    }
}
