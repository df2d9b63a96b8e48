package com.brirezo.educationApp.net;

/**
 * An answer of the server that can tell XApi whether it is an error.
 */
public interface IModel {
    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
