// Stand-in for Google Mobile Ads' InterstitialAd: an ad service is not rebuilt here. It holds just
// what CountDown calls. loadAd makes an ad ready at once, and show uses it up and closes it at once
// through the listener, so the app asks for the next one as it would after a real close.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
