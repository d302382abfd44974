package com.bratezo.cmisattendance.module.login.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login answer. It is also stored as JSON in UserSessionPrefs, so the keys are
 * the same on both sides.
 */
public class LoginResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("token")
    private String token;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("user")
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {

        // Boxed, so the previous-user check can compare ids with equals.
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
