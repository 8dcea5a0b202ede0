/* Stand-in for Google Mobile Ads (not served): the reward a rewarded ad grants; none is ever granted. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
