// Stand-in for the ad service's AdListener, which is not served here: the one callback MainActivity uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
