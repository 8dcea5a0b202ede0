/* Stand-in for Meta Audience Network (not served): the error every load ends with. */
package com.facebook.ads;

public class AdError {
    private final int code;

    AdError(int code, String message) {
        this.code = code;
    }
}
