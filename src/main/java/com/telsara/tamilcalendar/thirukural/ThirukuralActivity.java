/*
 * Shows the Thirukkural couplets from the bundled thirukkural.json asset in a scrolling list, with
 * a banner ad unless a stored preference turns it off. onCreate binds the views, wires the
 * toolbar, starts ThirukuralDataLoader and then sets up the ad. The loader reads and parses the
 * asset on a worker thread into the shared jsonObject and jsonArray fields. Its onPostExecute then
 * attaches ThirukuralAdapter on the main thread, and the adapter reads jsonArray directly for both
 * row count and text. The toolbar navigation icon, the options home item and the back key all
 * finish the activity, and only the last two set RESULT_OK first.
 */
package com.telsara.tamilcalendar.thirukural;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirukuralActivity extends AppCompatActivity {
    LinearLayout llParent;
    MaterialToolbar toolbar;
    RecyclerView rvThirukural;

    /**
     * Written by ThirukuralDataLoader on its worker thread and read later on the main thread by
     * the adapter; they stay null if loading or parsing fails.
     */
    JSONObject jsonObject;
    JSONArray jsonArray;
    ThirukuralAdapter thirukuralAdapter;
    SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_thirukural);
        // Must run before setToolBarProperties and the loader, since both use the view fields it
        // fills.
        findAllViewByIds();
        initParams();
        setToolBarProperties();
        // Moves the asset read off the main thread; the list appears only when onPostExecute
        // fires, so the ad setup below does not wait for it.
        new ThirukuralDataLoader().execute();
        setAdParams();
    }

    private void setAdParams() {
        try {
            // A missing file or key reads as false, so the banner loads unless the elite flag has
            // been stored as true.
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            boolean isTamilCalendarElite = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isTamilCalendarElite) {
                LinearLayout llBannerAd = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerAd, getAdSize());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        rvThirukural = findViewById(R.id.rec_thirukural);
    }

    private void initParams() {
    }

    private void setToolBarProperties() {
        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishes without calling setResult, unlike the home item and back key paths.
                    finish();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8; any
     * exception is printed and null is returned instead of partial text.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("thirukkural.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so the
     * RecyclerView is only touched after the JSON fields have been assigned.
     */
    private class ThirukuralDataLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Expects a top-level object holding a kural array; a null string from
                // loadJSONFromAsset or a parse error lands in the empty catch.
                jsonObject = new JSONObject(loadJSONFromAsset());
                jsonArray = jsonObject.getJSONArray("kural");
            }
            catch(Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Attaching the adapter here rather than in onCreate means getItemCount first runs
            // only after jsonArray has been assigned.
            setRecyclerViewParams();
        }
    }

    private void setRecyclerViewParams() {
        thirukuralAdapter = new ThirukuralAdapter();
        rvThirukural.setAdapter(thirukuralAdapter);
        rvThirukural.setNestedScrollingEnabled(false);
        rvThirukural.setLayoutManager(new LinearLayoutManager(this));
    }

    public class ThirukuralAdapter extends RecyclerView.Adapter<ThirukuralAdapter.ResultViewHolder> {

        private LayoutInflater inflater;

        ThirukuralAdapter() {
            this.inflater = LayoutInflater.from(ThirukuralActivity.this);
        }

        // inflates the row layout from xml when needed
        @Override
        public ThirukuralAdapter.ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_thirukural, parent, false);
            return new ThirukuralAdapter.ResultViewHolder(view);
        }

        // binds the data to the TextView in each row
        @Override
        public void onBindViewHolder(ThirukuralAdapter.ResultViewHolder holder, int position) {
            try {
                // Both branches are needed because holders are recycled: a holder hidden for
                // position 0 and reused for, say, position 5 would otherwise stay hidden.
                if(position == 0) {
                    holder.cvThirukural.setVisibility(View.GONE);
                } else {
                    holder.cvThirukural.setVisibility(View.VISIBLE);
                }
                // Each entry needs Line1, Line2 and mk strings; the first missing key throws into
                // the empty catch, so the remaining views of that row keep whatever text they
                // already had.
                holder.tvLine1.setText(jsonArray.getJSONObject(position).getString("Line1"));
                holder.tvLine2.setText(jsonArray.getJSONObject(position).getString("Line2"));
                holder.tvMeaning.setText(jsonArray.getJSONObject(position).getString("mk"));
            }
            catch (Exception e) {

            }
        }

        // total number of rows
        @Override
        public int getItemCount() {
            // Counts every array entry, including the first one whose card is hidden.
            return jsonArray.length();
        }

        // stores and recycles views as they are scrolled off screen
        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvLine1, tvLine2, tvMeaning;
            MaterialCardView cvThirukural;
            ResultViewHolder(View itemView) {
                super(itemView);
                tvLine1 = itemView.findViewById(R.id.tv_line_1);
                tvLine2 = itemView.findViewById(R.id.tv_line_2);
                tvMeaning = itemView.findViewById(R.id.tv_meaning);
                cvThirukural = itemView.findViewById(R.id.mcv_thirukural);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

            }
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent and finishes directly instead of calling the superclass.
     */
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360; the
            // int cast drops any fraction.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Return the AdSize for the screen's width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
        catch (Exception e) {
            // Any failure while measuring the display falls back to the fixed SMART_BANNER size.
            return AdSize.SMART_BANNER;
        }
    }
}
