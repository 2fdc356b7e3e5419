// Stand-in for the ad SDK: every load reports through onError that no ad is available.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onError at once with no network request, unlike the SDK.
     */
    public void loadAd() {
        listener.onError(this, new AdError());
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
