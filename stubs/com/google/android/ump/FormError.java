/* Stand-in for Google UMP consent (not served): the error given when no consent form can be had. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
    }
}
