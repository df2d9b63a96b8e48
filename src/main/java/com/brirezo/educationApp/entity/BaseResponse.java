package com.brirezo.educationApp.entity;

import com.brirezo.educationApp.net.IModel;

/**
 * Every answer of the server: code 200 is success, 401 means the token is missing or unknown,
 * any other code is a refusal explained by msg.
 */
public class BaseResponse implements IModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isAuthError() {
        return code == 401;
    }

    @Override
    public boolean isBizError() {
        return code != 200;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
