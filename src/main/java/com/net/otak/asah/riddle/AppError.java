/*
 * Pairs an integer code with a message; only the message can be read back, since the code has no
 * getter.
 */
package com.net.otak.asah.riddle;

/**
 * An error code with its message, carried by AppException.
 */
public class AppError {
    int code;
    String message;

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
