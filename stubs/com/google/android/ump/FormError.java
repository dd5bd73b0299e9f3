// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here): com.google.android.ump.FormError. Why a consent form could not be shown.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
