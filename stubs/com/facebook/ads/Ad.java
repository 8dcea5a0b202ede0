/* Stand-in for Meta Audience Network (not served): any ad, as handed to the listener callbacks. */
package com.facebook.ads;

public interface Ad {
}
