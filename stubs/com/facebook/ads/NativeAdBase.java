/* Stand-in for Meta Audience Network (not served): base of the native ad types. */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }
}
