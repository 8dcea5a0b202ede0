/* Stand-in for the AdMob mediation adapter (not served): used only as the class key of network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
