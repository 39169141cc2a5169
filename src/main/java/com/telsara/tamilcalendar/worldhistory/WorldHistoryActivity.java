/*
 * Shows day-by-day world history text for one month at a time, taken from a bundled JSON asset.
 * onCreate binds the views, sets up the toolbar, reads the starting month and today's day, may
 * load a banner ad, and then parses the asset on a background thread into twelve per-month arrays.
 * Back on the main thread it builds the list adapter and the month chips, then scrolls to today's
 * row. The chips and the adapter share CURRENT_SELECTED_MONTH: picking a chip rewrites it and
 * refreshes the list, so getItemCount and onBindViewHolder read the new month's array. The adapter
 * is created only after the parsing step has run.
 */
package com.telsara.tamilcalendar.worldhistory;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorldHistoryActivity extends AppCompatActivity {

    /**
     * Holds one checkable chip per month; each chip's view id is its month index 0 to 11.
     */
    private ChipGroup chipGroupMonths;
    /**
     * Horizontal container for the chip row, scrolled so the selected chip stays in view.
     */
    private HorizontalScrollView scrollViewChipGroupMonth;

    MaterialToolbar materialToolbar;

    /**
     * Stays null until the background parse has finished, which is why the chip listener checks it
     * before refreshing.
     */
    WorldHistoryDataAdapter worldHistoryDataAdapter;
    LinearLayout llParent;
    RecyclerView recWorldHistory;
    /**
     * Whole parsed asset; only its twelve month arrays are read afterwards.
     */
    JSONObject jsonObject;
    /**
     * Each month array has one entry per day, and each entry is itself a JSON array of event
     * strings; the adapter uses the array's length as its row count.
     */
    JSONArray jsonDataArrayJan;
    JSONArray jsonDataArrayFeb;
    JSONArray jsonDataArrayMar;
    JSONArray jsonDataArrayApr;
    JSONArray jsonDataArrayMay;
    JSONArray jsonDataArrayJun;
    JSONArray jsonDataArrayJul;
    JSONArray jsonDataArrayAug;
    JSONArray jsonDataArraySep;
    JSONArray jsonDataArrayOct;
    JSONArray jsonDataArrayNov;
    JSONArray jsonDataArrayDec;

    //GOOGLE ADS
    SharedPreferences adPrefs;

    /**
     * CURRENT_SELECTED_MONTH is a 0-based month index shared with the adapter;
     * CURRENT_DAY_OF_MONTH is 1-based and is used only for the first scroll.
     */
    int CURRENT_SELECTED_CHIP_ID,CURRENT_SELECTED_MONTH,CURRENT_DAY_OF_MONTH;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because later ones depend on earlier ones: the views must be
        // bound before the toolbar and ads use them, and the month must be known before the
        // background load builds the chips.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_world_history);

        findAllViewByIds();
        setToolBarProperties();
        initParams();
        setAdParams();
        loadWorldHistoryJsonData();
    }

    private void setAdParams() {
        try{
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile",MODE_PRIVATE);
            // A missing flag reads as false, so the banner loads unless the preference is
            // explicitly true.
            if(!adPrefs.getBoolean("is_tamil_calendar_elite", false)){
                LinearLayout ll_banner_ad = findViewById(R.id.ll_banner_ad);
                // The banner width comes from getAdSize, which measures the current screen.
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(),ll_banner_ad,getAdSize());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findAllViewByIds() {
        chipGroupMonths = findViewById(R.id.chip_group_months);
        scrollViewChipGroupMonth = findViewById(R.id.scroll_view_chip_group_month);
        materialToolbar = findViewById(R.id.toolbar);
        llParent = findViewById(R.id.llParent);
        recWorldHistory = findViewById(R.id.rec_world_history_data);
    }
    private void setToolBarProperties(){
        try {
            // The toolbar's navigation button closes this screen.
            materialToolbar.setNavigationOnClickListener(view -> WorldHistoryActivity.this.finish());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    private void initParams(){
        // Month and chip id get the same value, taken from the intent extra or, if absent, the
        // current Calendar.MONTH, which is 0-based (January is 0) and so matches the chip ids set
        // below.
        CURRENT_SELECTED_MONTH = CURRENT_SELECTED_CHIP_ID = getIntent().getIntExtra("current_selected_month", Calendar.getInstance().get(Calendar.MONTH));
        CURRENT_DAY_OF_MONTH = CalendarUtils.getCurrentDateOfTheMonth();
    }
    /**
     * Must run on the main thread after the adapter exists, because the change listener refreshes
     * that adapter.
     */
    private void setChipMonthsParams(){
        for (int i = 0; i < 12; i++) {
            final Chip chip = new Chip(this);
            // Using the loop index as the view id lets check() and findViewById address a month
            // directly by its index.
            chip.setId(i);
            chip.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[i]);
            chip.setCheckable(true);
            chipGroupMonths.addView(chip);
        }
        // With single selection plus selection required, exactly one month chip stays checked;
        // tapping the checked chip cannot clear it.
        chipGroupMonths.setSingleSelection(true);
        chipGroupMonths.setSelectionRequired(true);
        // Called before the listener is attached, so this initial check does not trigger a refresh
        // or a scroll.
        chipGroupMonths.check(CURRENT_SELECTED_MONTH);

        // Under single selection checkedIds holds one id, so the loop runs once: it stores the
        // month, rebinds every row, and then scrolls the chip row.
        chipGroupMonths.setOnCheckedStateChangeListener((group, checkedIds) -> {
            for (Integer checkedId : checkedIds) {
                CURRENT_SELECTED_MONTH=checkedId;
                if(worldHistoryDataAdapter!=null){
                    worldHistoryDataAdapter.notifyDataSetChanged();
                }

                Chip selectedChip=findViewById(CURRENT_SELECTED_MONTH);
                if (selectedChip != null) {
                    // Scrolls so one chip-width of space shows left of the selection; for example,
                    // a chip at left 400 px with width 120 px scrolls to x 280.
                    scrollViewChipGroupMonth.smoothScrollTo(selectedChip.getLeft() - selectedChip.getWidth(), 0);
                }
            }
        });
        // Posted so that it runs after layout; before layout getLeft and getWidth are still 0,
        // which would leave the row unscrolled.
        scrollViewChipGroupMonth.post(() -> {
            Chip selectedChip=findViewById(CURRENT_SELECTED_MONTH);
            if (selectedChip != null) {
                scrollViewChipGroupMonth.smoothScrollTo(selectedChip.getLeft() - selectedChip.getWidth(), 0);
            }
        });
    }
    private void loadWorldHistoryJsonData(){
        // A single worker thread reads and parses the asset so the file work does not block the UI
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The asset text is parsed in full; each getJSONArray call below throws a
                    // JSONException if its month key is missing.
                    jsonObject = new JSONObject(loadWorldHistoryJsonFromAsset());
                    jsonDataArrayJan= jsonObject.getJSONArray("jan");
                    jsonDataArrayFeb= jsonObject.getJSONArray("feb");
                    jsonDataArrayMar= jsonObject.getJSONArray("mar");
                    jsonDataArrayApr= jsonObject.getJSONArray("apr");
                    jsonDataArrayMay= jsonObject.getJSONArray("may");
                    jsonDataArrayJun= jsonObject.getJSONArray("jun");
                    jsonDataArrayJul= jsonObject.getJSONArray("jul");
                    jsonDataArrayAug= jsonObject.getJSONArray("aug");
                    jsonDataArraySep= jsonObject.getJSONArray("sep");
                    jsonDataArrayOct= jsonObject.getJSONArray("oct");
                    jsonDataArrayNov= jsonObject.getJSONArray("nov");
                    jsonDataArrayDec= jsonObject.getJSONArray("dec");

                } catch (JSONException e) {
                    // A JSON error is rethrown and ends the worker task before the UI step is
                    // posted; any other exception is only printed, and execution falls through to
                    // the post.
                    throw new RuntimeException(e);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The views and adapter are touched only on the main looper, after the arrays have
                // been assigned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRecyclerViewParams();
                        setChipMonthsParams();

                        if (recWorldHistory != null){
                            try {
                                // Rows are 0-based and days are 1-based, so day 15 scrolls to
                                // position 14.
                                recWorldHistory.scrollToPosition(CURRENT_DAY_OF_MONTH-1);
                            }catch (Exception e){
                                recWorldHistory.scrollToPosition(0);
                            }
                        }
                    }
                });
            }
        });
        // shutdown still lets the queued task run to the end, then lets the worker thread stop; no
        // further work is accepted.
        executor.shutdown();
    }
    private void setRecyclerViewParams(){
        // Created here rather than in onCreate so that getItemCount never runs before the arrays
        // are assigned.
        worldHistoryDataAdapter=new WorldHistoryDataAdapter();
        recWorldHistory.setAdapter(worldHistoryDataAdapter);
        recWorldHistory.setNestedScrollingEnabled(false);
        recWorldHistory.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Renders one row per day of CURRENT_SELECTED_MONTH, with a date label and all of that day's
     * events.
     */
    public class WorldHistoryDataAdapter extends RecyclerView.Adapter<WorldHistoryDataAdapter.ResultViewHolder> {
        private LayoutInflater inflater;

        /**
         * Caches the two text views of a row so binding does not look them up again.
         */
        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            MaterialTextView tvDate, tvContent;
            ResultViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvContent = itemView.findViewById(R.id.tv_content);
                itemView.setOnClickListener(this);
            }
            @Override
            public void onClick(View v) {
            }
        }
        WorldHistoryDataAdapter() {
            // The activity's context is used so the rows inflate with its theme.
            inflater = LayoutInflater.from(WorldHistoryActivity.this);
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves the RecyclerView to attach the row itself.
            View view = inflater.inflate(R.layout.row_world_history_day, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int pos) {
            try {
                // The label is the month-name entry at the selected index followed by pos+1; for
                // month 2 and pos 4 the day part is 5.
                holder.tvDate.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[CURRENT_SELECTED_MONTH] + " " + (pos+1));
                StringBuilder worldHistory = new StringBuilder();
                switch (CURRENT_SELECTED_MONTH){
                    case 0:
                    // Any month index outside 1 to 11 falls through to January's data, matching
                    // the fallback return in getItemCount.
                    default:
                        // Each event is appended followed by a blank line, so a day with events A
                        // and B shows "A\n\nB\n\n"; a day with an empty array shows nothing.
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayJan.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayJan.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 1:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayFeb.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayFeb.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 2:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayMar.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayMar.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 3:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayApr.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayApr.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 4:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayMay.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayMay.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 5:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayJun.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayJun.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 6:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayJul.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayJul.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 7:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayAug.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayAug.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 8:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArraySep.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArraySep.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 9:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayOct.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayOct.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 10:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayNov.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayNov.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;
                    case 11:
                        for (int worldHistoryData = 0; worldHistoryData < jsonDataArrayDec.getJSONArray(pos).length(); worldHistoryData++) {
                            worldHistory.append(jsonDataArrayDec.getJSONArray(pos).getString(worldHistoryData));
                            worldHistory.append("\n\n");
                        }
                        break;

                }

                // Text is set only if the whole lookup succeeds; if an exception is thrown, the
                // recycled row keeps whatever it showed before.
                holder.tvContent.setText(worldHistory.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the selected month's array, so after a chip change
            // notifyDataSetChanged picks up the new number of days.
            switch (CURRENT_SELECTED_MONTH){
                case 0:
                    return jsonDataArrayJan.length();
                case 1:
                    return jsonDataArrayFeb.length();
                case 2:
                    return jsonDataArrayMar.length();
                case 3:
                    return jsonDataArrayApr.length();
                case 4:
                    return jsonDataArrayMay.length();
                case 5:
                    return jsonDataArrayJun.length();
                case 6:
                    return jsonDataArrayJul.length();
                case 7:
                    return jsonDataArrayAug.length();
                case 8:
                    return jsonDataArraySep.length();
                case 9:
                    return jsonDataArrayOct.length();
                case 10:
                    return jsonDataArrayNov.length();
                case 11:
                    return jsonDataArrayDec.length();
            }
            // Reached only for an index outside 0 to 11, and falls back to January like
            // onBindViewHolder.
            return jsonDataArrayJan.length();
        }
    }
    /**
     * Reads the whole world_history.json asset as a UTF-8 string, or returns null on any failure,
     * and the caller passes that result straight to JSONObject.
     */
    public String loadWorldHistoryJsonFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("world_history.json");
            // The buffer is sized from available() and filled by a single read call; the bytes are
            // then decoded as UTF-8.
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

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        try {
            // The default display's metrics give the screen width in pixels and the density
            // factor.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, which is
            // truncated to 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Here, an ad is requested to be as wide as the screen itself.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }catch (Exception e){
            // Falls back to the fixed SMART_BANNER size if measuring the display throws.
            return AdSize.SMART_BANNER;
        }

    }
}
