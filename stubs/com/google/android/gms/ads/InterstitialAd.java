// Stand-in for the ad service's InterstitialAd, which is not served here: a load reports onAdLoaded on
// the main looper afterwards, as the service does, and a show only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + " loading");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("Ads", "interstitial " + adUnitId + " shown");
    }
}
