/*
 * Shows the 27 stars in a three-column grid and, when one is tapped, opens BabyNamesResultActivity
 * with the tapped position as "star_number". For users without the elite flag in the ad
 * preferences it loads a banner and, when online, an interstitial; a tap shows the interstitial if
 * one has loaded, and the names screen opens only after that ad is dismissed or fails to show. The
 * tapped position travels through iPos and the isActionComplete flag, because the ad callbacks run
 * later and receive no position themselves.
 */
package com.telsara.tamilcalendar.star;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.baby.BabyNamesResultActivity;
import com.telsara.tamilcalendar.utils.DataConnectivityDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implementing StarsInfo lets the adapter read STAR_NAMES, STAR_ICONS and STAR_COLORS without
 * qualifying them.
 */
public class StarSelectActivity extends AppCompatActivity implements StarsInfo {

    MaterialToolbar toolbar;
    RecyclerView recStar;
    StarSelectAdapter starSelectAdapter;
    LinearLayout llParent;
    /**
     * Set by a tap and cleared once the names screen opens. exitActivity checks it so that an ad
     * callback arriving before a tap, or after the tap has already opened the screen, opens nothing.
     */
    boolean isActionComplete = false;

    // Ads
    InterstitialAd interstitialAds;
    SharedPreferences adPrefs;
    DataConnectivityDialog dataConnectivityDialog;
    /**
     * Position of the most recent tap, 0-based; kept here because the ad callbacks that call
     * exitActivity have no access to the clicked row. It is 0 before any tap.
     */
    int iPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_star_select);


        // Views are looked up first because the toolbar, grid and banner setup below all use them,
        // and initParams must run before setInterstitialAdParams, which calls
        // dataConnectivityDialog.isConnectingToInternet and would hit a null reference otherwise.
        findAllViewByIds();

        initParams();

        setToolBarProperties();

        setRecyclerViewParams();

        setInterstitialAdParams();

        setAdParams();


    }

    // Load Ads
    private void setAdParams() {

        try {
            // Any exception from reading the preferences or loading the banner is printed and
            // ignored, so the screen still works without a banner; elite users never get the
            // banner at all.
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", 0);

            boolean isEliteVersion = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isEliteVersion) {
                LinearLayout llBannerAdsParent = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerAdsParent, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Init Google Ads SDK
    private void initMobileAdsSdk() {
        // The completion listener is empty, and the interstitial load that follows is started
        // straight away without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }

    private void initParams() {
        dataConnectivityDialog = new DataConnectivityDialog(StarSelectActivity.this);
    }

    // Set Interstitial Ads
    private void setInterstitialAdParams() {
        boolean isEliteVersion = getSharedPreferences("dgTCalendarAdPrefsFile", 0)
                .getBoolean("is_tamil_calendar_elite", false);


        // Both conditions must hold to request an interstitial; otherwise the reference is set to
        // null and every tap goes straight to exitActivity.
        if (!isEliteVersion && dataConnectivityDialog.isConnectingToInternet()) {
            try {
                initMobileAdsSdk();
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The interstitialAd reference will be null until
                                // an ad is loaded.
                                Log.i("Ad Loaded", "Interstitial onAdLoaded success");
                                // Keeping the loaded ad makes the next tap show it instead of
                                // opening the names screen directly.
                                interstitialAds = interstitialAd;
                                interstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAds = null;

                                        // After dismissal the tap that triggered the ad is
                                        // completed here, using the position that tap stored in
                                        // iPos.
                                        exitActivity(iPos);
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAds = null;
                                        // A failed show is handled like a dismissal, so the tap
                                        // still leads to the names screen.
                                        exitActivity(iPos);
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });

                            }


                            // A load failure can arrive before any tap; exitActivity then does
                            // nothing because isActionComplete is still false, and the null
                            // reference set afterwards makes later taps open the screen directly.
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                try {
                                    // Ad Failed, exit activity and start the module activity
                                    exitActivity(iPos);
                                    Log.i("ad Failed to Load", loadAdError.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                interstitialAds = null;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAds = null;
        }
    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        recStar = findViewById(R.id.rec_star_list);

    }

    /**
     * Both the toolbar's navigation icon and the home menu item below simply close this screen.
     */
    private void setToolBarProperties() {


        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set up RecyclerView.
     */

    private void setRecyclerViewParams() {
        starSelectAdapter = new StarSelectAdapter();
        recStar.setAdapter(starSelectAdapter);
        recStar.setNestedScrollingEnabled(false);

        // Three columns for 27 items gives nine full rows.
        GridLayoutManager lLayout = new GridLayoutManager(StarSelectActivity.this, 3);
        recStar.setLayoutManager(lLayout);

    }

    public class StarSelectAdapter extends RecyclerView.Adapter<StarSelectAdapter.ResultViewHolder> {
        private LayoutInflater layoutInflater = LayoutInflater.from(StarSelectActivity.this);

        StarSelectAdapter() {
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.row_star_select, parent, false);


            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // The same position indexes all three StarsInfo arrays, so they must keep the same
            // length and order; e.g. position 12 shows the thirteenth name with ic_star_hastham on
            // zodiac_aries_color.
            holder.tvStarName.setText(STAR_NAMES[position]);
            holder.ivStar.setImageResource(STAR_ICONS[position]);
            holder.llStarParent.setBackgroundColor(ContextCompat.getColor(StarSelectActivity.this, STAR_COLORS[position]));
        }

        @Override
        public int getItemCount() {
            // The item count comes only from STAR_NAMES, so a shorter icon or colour array would
            // throw ArrayIndexOutOfBoundsException while binding.
            return STAR_NAMES.length;
        }

        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvStarName;
            LinearLayout llStarParent;
            ImageView ivStar;

            ResultViewHolder(@NonNull View itemView) {
                super(itemView);

                tvStarName = itemView.findViewById(R.id.tv_star_name);
                llStarParent = itemView.findViewById(R.id.ll_star_parent);
                ivStar = itemView.findViewById(R.id.iv_star);

                itemView.setOnClickListener(this);
            }


            @Override
            public void onClick(View view) {
                // The flag is raised before the ad is shown so that the dismiss or fail callback
                // knows a tap is waiting.
                isActionComplete = true;
                iPos = getAbsoluteAdapterPosition();
                // With no loaded ad, including while one is still loading, the names screen opens
                // at once and the flag is cleared, so a late ad callback opens nothing.
                if (interstitialAds != null) {
                    interstitialAds.show(StarSelectActivity.this);
                } else {
                    exitActivity(iPos);
                }

            }
        }
    }

    /**
     * Opens the names screen at most once per tap: the flag check skips ad callbacks with no
     * pending tap, and clearing it afterwards stops a second callback from opening a duplicate.
     */
    private void exitActivity(int starNumber) {
        if (isActionComplete) {
            Intent intent = new Intent(StarSelectActivity.this, BabyNamesResultActivity.class);
            // starNumber is the 0-based grid position, so the first star is sent as 0 and the last
            // as 26.
            intent.putExtra("star_number", starNumber);
            startActivity(intent);
            isActionComplete = false;
        }

    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent pixels, truncating; e.g. 1080 pixels at
            // density 2.75 gives 392.7, passed on as 392.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        } catch (Exception e) {

        }
        // Reached only when reading the display or computing the adaptive size throws; the
        // exception is discarded and the fixed smart banner size is used instead.
        return AdSize.SMART_BANNER;
    }

}
