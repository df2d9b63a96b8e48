package com.brirezo.educationApp.net;

/**
 * A failed request, with the type the screens switch on.
 */
public class NetError extends Exception {
    public static final int ParseError = 0;      // the answer could not be read
    public static final int NoConnectError = 1;  // the server could not be reached
    public static final int AuthError = 2;       // not logged in, or the token is no longer valid
    public static final int BusinessError = 4;   // the server refused, with its message
    public static final int OtherError = 5;      // anything else

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
