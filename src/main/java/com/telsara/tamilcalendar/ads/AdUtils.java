/*
 * Builds a banner AdView with the fixed unit id and the caller's size, swaps it in as the
 * container's only child and starts its load.
 */
package com.telsara.tamilcalendar.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdUtils {

    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /** Puts an adaptive banner of the given size into the container and loads it. */
    public static void loadGoogleAdaptiveBannerAds(Context context, LinearLayout adContainerView, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdSize(adSize);
        // Clearing first keeps one banner per container when called again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
