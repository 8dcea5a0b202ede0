/* Stand-in for Google Mobile Ads (not served): a request that is never sent anywhere. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /* Error code reported for every load: no ad to serve. */
    static final int NO_FILL = 3;
    static final String DOMAIN = "com.google.android.gms.ads";
    static final String NOT_SERVED = "Ads stand-in: no ad is served";

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
