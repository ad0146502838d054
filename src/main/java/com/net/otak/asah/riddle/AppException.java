/*
 * Checked exception carrying an AppError. Each constructor leads to the last one, which passes
 * error.getMessage() to Exception as the message, keeps the optional cause, and stores the error
 * for getError.
 */
package com.net.otak.asah.riddle;

public class AppException extends Exception {
    AppError error;

    public AppException(int code, String message) {
        this(new AppError(code, message));
    }

    public AppException(int code, String message, Exception original) {
        this(new AppError(code, message), original);
    }

    public AppException(AppError error) {
        this(error, null);
    }

    public AppException(AppError error, Exception original) {
        super(error.getMessage(), original);
        this.error = error;
    }

    public AppError getError() {
        return this.error;
    }
}
