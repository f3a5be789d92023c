// Stand-in for Google Mobile Ads' AdRequest: an ad service is not rebuilt here. It holds just what
// CountDown calls; the stand-in InterstitialAd serves any request.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
