package com.valsato.healthmanager.domain.http.response.login;

/**
 * Reply of /user/login: status 1 with token, userId and name; otherwise status 0 and message.
 */
public class LoginResponse {

    private int status;
    private String token;
    private String userId;
    private String name;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
