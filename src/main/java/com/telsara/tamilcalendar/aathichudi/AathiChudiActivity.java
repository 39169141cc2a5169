/*
 * Shows a scrollable list of Aathi Chudi entries read from a bundled JSON asset, with an adaptive
 * banner ad unless the elite flag is set in preferences. onCreate binds views and the toolbar,
 * then starts a background loader that parses the asset into jsonObject. Only after parsing
 * finishes does onPostExecute attach the adapter, so rows are never bound before the data exists.
 * Each row reads the string stored under its position, splits it on "||", and fills in the title,
 * Tamil meaning and English meaning. The banner is requested once in onCreate and again after
 * loading.
 */
package com.telsara.tamilcalendar.aathichudi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import java.io.InputStream;

import org.json.JSONObject;

public class AathiChudiActivity extends AppCompatActivity {
    /**
     * Written on the loader's background thread and read while binding rows. It stays null if the
     * asset cannot be read or parsed.
     */
    JSONObject jsonObject;
    /**
     * Fixed row count, so the asset is expected to hold keys "0" through "109". It also sets the
     * view cache size.
     */
    private static final int TOTAL_COUNT = 110;
    LinearLayout llParent;
    MaterialToolbar toolbar;
    RecyclerView recAathiChudi;
    AathiChudiAdapter aathiChudiAdapter;
    SharedPreferences adPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_aathichudi);
        findAllViewByIds();
        setToolBarProperties();
        // Runs asynchronously, so onCreate returns before the list has an adapter.
        new AAthiChudiDataLoader().execute();
        loadAds();
    }

    private void loadAds() {
        try {
            // Mode 0 is MODE_PRIVATE. The flag defaults to false, so ads show whenever it has
            // never been written.
            boolean isTamilCalendarElite = getSharedPreferences("dgTCalendarAdPrefsFile", 0).getBoolean("is_tamil_calendar_elite", false);
            if (!isTamilCalendarElite) {
                LinearLayout llBannerHolder = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(AathiChudiActivity.this, llBannerHolder, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same elite check as loadAds, but keeps the preferences in adPrefs and passes the
     * application context rather than the activity.
     */
    private void setAdParams() {
        adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
        boolean isTamilCalendarElite = adPrefs.getBoolean("is_tamil_calendar_elite", false);
        if (!isTamilCalendarElite) {
            LinearLayout llBannerHolder = findViewById(R.id.ll_banner_ad);
            AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerHolder, getAdSize());
        }
    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        recAathiChudi = findViewById(R.id.rec_aathichudi);
    }

    private void setToolBarProperties() {
        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns RESULT_OK with an empty intent to the caller before closing.
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setRecyclerViewParams() {
        aathiChudiAdapter = new AathiChudiAdapter();
        recAathiChudi.setAdapter(aathiChudiAdapter);
        recAathiChudi.setNestedScrollingEnabled(false);
        recAathiChudi.setLayoutManager(new LinearLayoutManager(this));
        // A cache as large as the item count keeps every created row view, so scrolling back shows
        // already-bound rows without binding them again.
        recAathiChudi.setItemViewCacheSize(TOTAL_COUNT);
    }

    public class AathiChudiAdapter extends RecyclerView.Adapter<AathiChudiAdapter.ResultViewHolder> {
        private LayoutInflater inflater;

        AathiChudiAdapter() {
            this.inflater = LayoutInflater.from(AathiChudiActivity.this);

        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_aathichudi, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            try {
                // Row 0 keeps its text bound, but its card is hidden.
                if (position == 0) {
                    holder.cvAathiChoodi.setVisibility(View.GONE);
                }
                // Keys are the decimal position, e.g. position 7 reads key "7".
                String key = "" + position;
                String strForm = (String) jsonObject.get(key);
                // The pipes are escaped because split takes a regex. "a||b||c||d" gives [a, b, c,
                // d]: index 0 is the title, 1 the Tamil meaning, 3 the English meaning, and index
                // 2 is not shown. With fewer than four parts, the exception is caught after the
                // title and Tamil text are already set.
                String chudi = strForm.split("\\|\\|")[0];
                holder.tvTitle.setText(chudi);
                String meaningTamil = strForm.split("\\|\\|")[1];
                holder.tvMeaningTamil.setText(meaningTamil);
                String meaningEnglish = strForm.split("\\|\\|")[3];
                holder.tvMeaningEnglish.setText(meaningEnglish);
            } catch (Exception ex) {
            }
        }

        @Override
        public int getItemCount() {
            return TOTAL_COUNT;
        }

        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvTitle, tvMeaningTamil, tvMeaningEnglish;
            MaterialCardView cvAathiChoodi;

            ResultViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvMeaningTamil = itemView.findViewById(R.id.tv_meaning_tamil);
                tvMeaningEnglish = itemView.findViewById(R.id.tv_meaning_english);
                cvAathiChoodi = itemView.findViewById(R.id.mcv_aathichoodi);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }

    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("all_aathicudi.json");
            // Treats available() as the whole file size and fills the buffer with a single read
            // call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null result makes the JSONObject constructor in the loader throw, which leaves
            // jsonObject null.
            return null;
        }
        return json;
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private class AAthiChudiDataLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // If reading or parsing fails, this assignment is skipped and jsonObject stays null,
                // so every row bind later throws inside its own catch.
                jsonObject = new JSONObject(loadJSONFromAsset());
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread, so the adapter and the ad view can be touched
            // safely here.
            setRecyclerViewParams();
            setAdParams();
        }
    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Density is the ratio of pixels to dp for this display.
            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Converts pixels to dp, which the adaptive size API expects. For example, 1080 px at
            // density 2.625 gives 411 dp.
            int adWidth = (int) (adWidthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            // Used if reading the display or computing the adaptive size throws.
            return (AdSize.SMART_BANNER);
        }
    }
}
