/*
 * Shows twelve zodiac tiles and opens GuruViewActivity for the one tapped, passing the sign's
 * position from 1 to 12 in the "guru_pairuchi_name" extra. onCreate binds each tile and styles the
 * toolbar and status bar. It then registers the activity itself as the click listener for all
 * twelve tiles. onClick works out which tile was tapped from its view id. The up button finishes
 * the screen.
 */
package com.telsara.tamilcalendar.guru;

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

/**
 * Acting as its own View.OnClickListener lets one onClick method serve every tile instead of one
 * listener object per tile.
 */
public class GuruHomeActivity extends AppCompatActivity implements View.OnClickListener{

    public Toolbar mToolbar;
    /**
     * Twelve tile fields, one per sign. Each must be found in the layout before the listeners are
     * attached below, since setOnClickListener is called on each of them.
     */
    public LinearLayout ariesLayout;
    public LinearLayout geminiLayout;
    public LinearLayout libraLayout;
    public LinearLayout sagittariusLayout;
    public LinearLayout aquariusLayout;
    public LinearLayout taurusLayout;
    public LinearLayout cancerLayout;
    public LinearLayout leoLayout;
    public LinearLayout scorpioLayout;
    public LinearLayout capricornLayout;
    public LinearLayout piscesLayout;
    public LinearLayout virgoLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_guru_home);
        mToolbar = findViewById(R.id.tool_bar);
        // The binding order here does not matter. The number each tile sends is fixed by the id
        // branches in onClick, not by the order of these lookups.
        ariesLayout = findViewById(R.id.ll_zodiac_aries);
        aquariusLayout = findViewById(R.id.ll_zodiac_aquarius);
        cancerLayout = findViewById(R.id.ll_zodiac_cancer);
        capricornLayout = findViewById(R.id.ll_zodiac_capricorn);
        geminiLayout = findViewById(R.id.ll_zodiac_gemini);
        leoLayout = findViewById(R.id.ll_zodiac_leo);
        libraLayout = findViewById(R.id.ll_zodiac_libra);
        piscesLayout = findViewById(R.id.ll_zodiac_pisces);
        sagittariusLayout = findViewById(R.id.ll_zodiac_sagittarius);
        scorpioLayout = findViewById(R.id.ll_zodiac_scorpio);
        taurusLayout = findViewById(R.id.ll_zodiac_taurus);
        virgoLayout = findViewById(R.id.ll_zodiac_virgo);

        setSupportActionBar(mToolbar);
        // The title and home settings must follow setSupportActionBar so they apply to this
        // toolbar.
        getSupportActionBar().setTitle("குரு பெயர்ச்சி");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setTitleTextColor(Color.WHITE);
        // The status bar is tinted only from API 21, where Window.setStatusBarColor was added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(GuruHomeActivity.this, R.color.zodiac_tool_bar_color_dark));
        }

        // Every tile shares this activity as its listener. A new tile also needs a matching branch
        // in onClick, or its taps do nothing.
        ariesLayout.setOnClickListener(this);
        aquariusLayout.setOnClickListener(this);
        cancerLayout.setOnClickListener(this);
        capricornLayout.setOnClickListener(this);
        geminiLayout.setOnClickListener(this);
        leoLayout.setOnClickListener(this);
        libraLayout.setOnClickListener(this);
        piscesLayout.setOnClickListener(this);
        sagittariusLayout.setOnClickListener(this);
        scorpioLayout.setOnClickListener(this);
        taurusLayout.setOnClickListener(this);
        virgoLayout.setOnClickListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow ends this activity; the item still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Compares the tapped view's id against each tile id in turn. It starts GuruViewActivity with
     * that sign's number in zodiac order, from aries as 1 to pisces as 12. A view whose id matches
     * no branch starts nothing. For example, a tap on ll_zodiac_capricorn matches the tenth branch
     * and sends 10.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_zodiac_aries) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 1);
            startActivity(intent);
        }

        else if (view.getId() == R.id.ll_zodiac_taurus) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 2);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_gemini) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 3);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_cancer) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 4);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_leo) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 5);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_virgo) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 6);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_libra) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 7);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_scorpio) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 8);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_sagittarius) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 9);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_capricorn) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 10);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_aquarius) {
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 11);
            startActivity(intent);
        }
        else if (view.getId() == R.id.ll_zodiac_pisces) {
            // Pisces closes the sequence at 12, so whenever a branch matches, the extra lies
            // between 1 and 12.
            Intent intent = new Intent(GuruHomeActivity.this, GuruViewActivity.class);
            intent.putExtra("guru_pairuchi_name", 12);
            startActivity(intent);
        }
    }
}
