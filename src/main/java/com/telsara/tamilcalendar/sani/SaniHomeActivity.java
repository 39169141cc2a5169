/*
 * Shows twelve zodiac entries and opens SaniViewActivity for the one the user taps. Each entry's
 * position in the fixed order Aries = 1 through Pisces = 12 is sent under the extra
 * "sani_pairuchi_name". onCreate must run first: it inflates form_sani_home, binds the twelve
 * layouts and sets up the toolbar. It then registers this activity as the one click listener for
 * all twelve layouts, so onClick can tell taps apart only by view id. The toolbar's home arrow
 * closes the screen.
 */
package com.telsara.tamilcalendar.sani;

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

public class SaniHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound by id in onCreate; after that they are only used to attach this activity as their
     * click listener.
     */
    public LinearLayout ariesLayout, aquariusLayout, cancerLayout, capricornLayout, geminiLayout, leoLayout, libraLayout,
            piscesLayout, sagittariusLayout, scorpioLayout, taurusLayout, virgoLayout;
    public Toolbar toolbar;

    @Override
    public void onClick(View view) {
        // The extra follows zodiac order, not the order the fields are declared in; for example,
        // tapping ll_zodiac_libra sends 7 and ll_zodiac_pisces sends 12. A view id outside these
        // twelve matches no branch and starts nothing.
        if (view.getId() == R.id.ll_zodiac_aries) {
            // Each branch builds its own explicit intent, so the receiving screen gets exactly one
            // integer extra and nothing else.
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_taurus) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_gemini) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 3);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_cancer) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 4);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_leo) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 5);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_virgo) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 6);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_libra) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 7);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_scorpio) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 8);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_sagittarius) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 9);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_capricorn) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 10);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_aquarius) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 11);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zodiac_pisces) {
            Intent intent = new Intent(this, SaniViewActivity.class);
            intent.putExtra("sani_pairuchi_name", 12);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.form_sani_home);
        //Setting up default properties and objects
        toolbar = findViewById(R.id.tool_bar);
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
        //Setting up Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns this toolbar because setSupportActionBar ran on the
        // line above; the setters that follow depend on that order.
        getSupportActionBar().setTitle("சனிப் பெயர்ச்சி");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.zodiac_tool_bar_color_dark));
        }

        // All twelve layouts share this activity as their listener, so adding an entry needs both
        // a line here and a matching branch in onClick.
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
        // The home arrow finishes the activity. The item is still passed to the superclass, so
        // other menu items keep their default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
