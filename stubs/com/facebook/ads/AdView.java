// Stand-in for the ad SDK: an empty banner view (no height) that never shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * The body is empty, so no banner is ever requested, unlike the SDK's loadAd.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
