/*
 * Presents twelve zodiac-sign tiles and opens RahuKethuViewActivity for the tapped sign, passing
 * the sign as an integer extra. onCreate inflates the layout, looks up the toolbar and the twelve
 * LinearLayouts into public fields, sets up the action bar, and then registers the activity itself
 * as the single click listener of every tile. Because of that, onClick can tell the tiles apart
 * only by the clicked view's id. The toolbar's up arrow is handled in onOptionsItemSelected, which
 * closes the screen.
 */
package com.telsara.tamilcalendar.rahu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telsara.tamilcalendar.R;

public class RahuKethuHomeActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    /**
     * The tile fields stay null until onCreate assigns them, and they are used only to attach the
     * listener; onClick works from the clicked view's id, not from these references.
     */
    public LinearLayout Aries;
    public LinearLayout Aquarius;
    public LinearLayout Cancer;
    public LinearLayout Capricorn;
    public LinearLayout Gemini;
    public LinearLayout Leo;
    public LinearLayout Libra;
    public LinearLayout Pisces;
    public LinearLayout Sagittarius;
    public LinearLayout Scorpio;
    public LinearLayout Taurus;
    public LinearLayout Virgo;

    @Override
    public void onClick(View view) {
        // Each branch sends the sign's position in the order that runs from Aries as 1 to Pisces
        // as 12, under the key "rahu_kethu_pairuchi_name", which the receiving activity has to
        // read with the same key. For example, tapping ll_zodiac_leo sends 5. A view whose id
        // matches none of the twelve starts nothing.
        if (view.getId() == R.id.ll_zodiac_aries) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_taurus) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_gemini) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 3);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_cancer) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 4);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_leo) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 5);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_virgo) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 6);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_libra) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 7);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_scorpio) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 8);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_sagittarius) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 9);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_capricorn) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 10);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_aquarius) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 11);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_pisces) {
            Intent intent = new Intent(this, RahuKethuViewActivity.class);
            intent.putExtra("rahu_kethu_pairuchi_name", 12);
            startActivity(intent);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, otherwise they return null
        // and the listener registration at the end fails on a null tile.
        setContentView(R.layout.form_rahu_kethu_home);

        this.toolbar = findViewById(R.id.tool_bar);
        this.Aries = findViewById(R.id.ll_zodiac_aries);
        this.Aquarius = findViewById(R.id.ll_zodiac_aquarius);
        this.Cancer = findViewById(R.id.ll_zodiac_cancer);
        this.Capricorn = findViewById(R.id.ll_zodiac_capricorn);
        this.Gemini = findViewById(R.id.ll_zodiac_gemini);
        this.Leo = findViewById(R.id.ll_zodiac_leo);
        this.Libra = findViewById(R.id.ll_zodiac_libra);
        this.Pisces = findViewById(R.id.ll_zodiac_pisces);
        this.Sagittarius = findViewById(R.id.ll_zodiac_sagittarius);
        this.Scorpio = findViewById(R.id.ll_zodiac_scorpio);
        this.Taurus = findViewById(R.id.ll_zodiac_taurus);
        this.Virgo = findViewById(R.id.ll_zodiac_virgo);

        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // used, because the title and up-arrow calls below go through that action bar.
        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setTitle("ராகு - கேது பெயர்ச்சி");
        this.getSupportActionBar().enableTitle();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().enableHome();
        this.toolbar.setTitleTextColor(Color.WHITE);
        // setStatusBarColor exists only from Lollipop onward, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.zodiac_tool_bar_color_dark));
        }
        // Registering this activity on every tile routes all twelve taps into onClick above.
        this.Aries.setOnClickListener(this);
        this.Aquarius.setOnClickListener(this);
        this.Cancer.setOnClickListener(this);
        this.Capricorn.setOnClickListener(this);
        this.Gemini.setOnClickListener(this);
        this.Leo.setOnClickListener(this);
        this.Libra.setOnClickListener(this);
        this.Pisces.setOnClickListener(this);
        this.Sagittarius.setOnClickListener(this);
        this.Scorpio.setOnClickListener(this);
        this.Taurus.setOnClickListener(this);
        this.Virgo.setOnClickListener(this);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and finishing returns to the previous screen.
        // The call still falls through to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
