// Stand-in for the ad SDK's full-screen ad, which no registry here serves. There is no ad service:
// loadAd marks the ad loaded; show() shows nothing, clears that mark and closes the ad at once, so
// the app's reload code runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK loads asynchronously; here isLoaded turns true at once.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
