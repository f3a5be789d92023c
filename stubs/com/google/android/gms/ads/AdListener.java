// Stand-in for Google Mobile Ads' AdListener: an ad service is not rebuilt here. It holds just the
// callback that CountDown overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
