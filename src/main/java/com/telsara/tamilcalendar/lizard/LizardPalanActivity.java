/*
 * Shows a scrolling list in which each row pairs an entry of PART with the entries at the same
 * index in LEFT and RIGHT, arrays taken from LizardInfo, which the activity implements. onCreate
 * binds the views, wires the toolbar, attaches the adapter and then, unless a saved preference
 * flag is set, loads an adaptive banner ad sized to the screen width. Leaving by the back key or
 * the home item returns RESULT_OK with an empty Intent.
 */
package com.telsara.tamilcalendar.lizard;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class LizardPalanActivity extends AppCompatActivity implements LizardInfo {
    LizardPalanAdapter lizardPalanAdapter;
    LinearLayout llParent;
    MaterialToolbar materialToolbar;
    RecyclerView recLizard;
    SharedPreferences adPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_lizard_palan);
        // Must run first: the toolbar and list setup dereference the fields it fills, and
        // setRecyclerViewParams has no try block to absorb a null.
        findAllViewByIds();
        setToolBarProperties();
        setRecyclerViewParams();
        setAdParams();
    }

    private void setAdParams() {
        try {
            adPrefs=this.getSharedPreferences("dgTCalendarAdPrefsFile",MODE_PRIVATE);
            // The flag defaults to false, so ads load whenever the preference has never been
            // written.
            boolean isTamilCalendarElite=adPrefs.getBoolean("is_tamil_calendar_elite",false);
            if(!isTamilCalendarElite){
                LinearLayout adaptiveBannerAdLL=findViewById(R.id.ll_banner_ad);

                AdUtils.loadGoogleAdaptiveBannerAds(this.getApplicationContext(),adaptiveBannerAdLL,getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findAllViewByIds() {
        llParent=findViewById(R.id.llParent);
        materialToolbar=findViewById(R.id.toolbar);
        recLizard=findViewById(R.id.rec_lizard);
    }

    private void setToolBarProperties() {
        try{
            // The toolbar's navigation button finishes without calling setResult, unlike the
            // back-key and home-item paths.
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing for the home item, control still falls through to the superclass
        // handler.
        switch (item.getItemId()){
            case android.R.id.home:
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setRecyclerViewParams(){
        lizardPalanAdapter=new LizardPalanAdapter();
        recLizard.setAdapter(lizardPalanAdapter);
        recLizard.setNestedScrollingEnabled(false);
        recLizard.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity sets its result and finishes itself.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * Row count comes from PART alone, so LEFT and RIGHT must be at least as long as PART or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public class LizardPalanAdapter extends RecyclerView.Adapter<LizardPalanAdapter.ResultViewHolder>{
        private LayoutInflater inflater;
        LizardPalanAdapter(){
            inflater=LayoutInflater.from(LizardPalanActivity.this);
        }

        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvBagam,tvLeft,tvRight;
            MaterialCardView mcvLizard;
            ResultViewHolder(View itemView) {
                super(itemView);
                tvBagam=itemView.findViewById(R.id.tv_bagam);
                tvLeft=itemView.findViewById(R.id.tv_idathu);
                tvRight=itemView.findViewById(R.id.tv_valadhu);
                mcvLizard=itemView.findViewById(R.id.mcv_lizard);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
            }

        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout params resolve.
            View row = inflater.inflate(R.layout.row_lizard_palan, viewGroup, false);
            return new ResultViewHolder(row);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {

            holder.tvBagam.setText(PART[position]);
            holder.tvLeft.setText(LEFT[position]);
            holder.tvRight.setText(RIGHT[position]);
        }

        @Override
        public int getItemCount() {
            return PART.length;
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        try{
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent units, truncating the fraction: 1080 px at
            // density 2.75 gives 392.7, so 392.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
        }catch (Exception e){
            // If any step above throws, the older fixed smart-banner size is used instead.
            return AdSize.SMART_BANNER;
        }
    }
}
