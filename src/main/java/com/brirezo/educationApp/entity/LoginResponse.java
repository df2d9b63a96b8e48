/*
 * Carries the token returned on login inside data; code and msg come from BaseResponse.
 */
package com.brirezo.educationApp.entity;

public class LoginResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
