/*
 * Scores a marriage match from four intent ints: match computes twelve yes/no verdicts and explain
 * builds twelve explanatory strings, both in the layout's order, and initParams fills three
 * parallel arrays of views index by index. The static tables are indexed by star 0..26 or rasi
 * 0..11, and starCount, rasiCount, rajju and nadi turn the pair into the counts and groups that
 * the verdicts compare. onCreate must find the views before initParams writes to them; the banner
 * then loads unless the ad preferences hold is_tamil_calendar_elite as true.
 */
package com.telsara.tamilcalendar.porutham;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.star.StarsInfo;

/**
 * Marriage match result: the twelve poruthams of the woman's and the man's star and rasi, as sent
 * by PoruthamHomeActivity (stars 0..26 from Ashwini, rasis 0..11 from Mesham).
 */
public class PoruthamResultActivity extends AppCompatActivity {

    static final String[] RASI_NAMES = {"மேஷம்", "ரிஷபம்", "மிதுனம்", "கடகம்", "சிம்மம்", "கன்னி",
            "துலாம்", "விருச்சிகம்", "தனுசு", "மகரம்", "கும்பம்", "மீனம்"};
    /** Gana of each star: 0 deva, 1 manushya, 2 rakshasa. */
    static final int[] STAR_GANA = {0, 1, 2, 1, 0, 1, 0, 0, 2, 2, 1, 1, 0, 2, 0, 2, 0, 2, 2, 1, 1, 0, 2, 2, 1, 1, 0};
    static final String[] GANA_NAMES = {"தேவ கணம்", "மனித கணம்", "ராட்சச கணம்"};
    /** Yoni animal of each star, an index into YONI_NAMES. */
    static final int[] STAR_YONI = {0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11, 12, 11, 13, 0, 13, 7, 1};
    static final String[] YONI_NAMES = {"குதிரை", "யானை", "ஆடு", "பாம்பு", "நாய்", "பூனை", "எலி", "பசு",
            "எருமை", "புலி", "மான்", "குரங்கு", "கீரி", "சிங்கம்"};
    /** The enemy animal of each yoni animal. */
    static final int[] YONI_ENEMY = {8, 13, 11, 12, 10, 6, 5, 9, 0, 7, 4, 2, 3, 1};
    /** Lord of each rasi, an index into PLANET_NAMES. */
    static final int[] RASI_LORD = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    static final String[] PLANET_NAMES = {"சூரியன்", "சந்திரன்", "செவ்வாய்", "புதன்", "குரு", "சுக்கிரன்", "சனி"};
    /** The planets each planet counts as its enemies. */
    static final int[][] PLANET_ENEMIES = {{5, 6}, {}, {3}, {1}, {3, 5}, {0, 1}, {0, 1, 2}};
    /** The rasis that each rasi holds in vasya. */
    static final int[][] RASI_VASYA = {{4, 7}, {3, 6}, {5}, {7, 8}, {6}, {1, 11}, {5, 9}, {3, 5}, {11}, {0, 10}, {0}, {9}};
    /**
     * Indexed by rajju(star): 0 is the feet and 4 the head.
     */
    static final String[] RAJJU_NAMES = {"பாத ரஜ்ஜு", "தொடை ரஜ்ஜு", "நாபி ரஜ்ஜு", "கண்ட ரஜ்ஜு", "சிரோ ரஜ்ஜு"};
    /** The vedha star of each star; the three head-rajju stars (-1) are vedha to each other. */
    static final int[] STAR_VEDHA = {17, 16, 15, 14, -1, 21, 20, 19, 18, 26, 25, 24, 23, -1, 3, 2, 1, 0, 8, 7, 6, 5, -1, 12, 11, 10, 9};
    /**
     * Indexed by nadi(star), 0..2.
     */
    static final String[] NADI_NAMES = {"ஆதி நாடி", "மத்திய நாடி", "அந்திய நாடி"};
    /** Stars whose tree gives milk (பால் மரம்). */
    static final int[] MILK_TREE_STARS = {2, 7, 9, 11, 17, 20, 21, 26};

    MaterialToolbar toolbar;
    LinearLayout llParent;
    TextView[] tvTexts, tvYes;
    ImageView[] ivYes;
    /**
     * 0-based indexes read from the extras; each must lie in its table's range, or match and
     * explain throw ArrayIndexOutOfBoundsException.
     */
    int iMaleStar, iMaleRasi, iFemaleStar, iFemaleRasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_porutham_result);
        // Views must be found before initParams writes the verdicts into them.
        findAllViewByIds();
        initParams();
        setToolBarProperties();
        setAdParams();
    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        // The three arrays share one order, the same as match and explain, so index i in each
        // means the same porutham.
        tvTexts = textViews(R.id.tv_thinam_text, R.id.tv_kanam_text, R.id.tv_mahendra_text, R.id.tv_sthree_text,
                R.id.tv_yoni_text, R.id.tv_raasi_text, R.id.tv_raasi_athipathi_text, R.id.tv_vasiya_text,
                R.id.tv_rajji_text, R.id.tv_vetha_text, R.id.tv_naddi_text, R.id.tv_mara_text);
        tvYes = textViews(R.id.tv_thinam_yes, R.id.tv_kanam_yes, R.id.tv_mahendra_yes, R.id.tv_sthree_yes,
                R.id.tv_yoni_yes, R.id.tv_raasi_yes, R.id.tv_raasi_athipathi_yes, R.id.tv_vasiya_yes,
                R.id.tv_rajji_yes, R.id.tv_vetha_yes, R.id.tv_naddi_yes, R.id.tv_mara_yes);
        int[] imageIds = {R.id.iv_thinam_yes, R.id.iv_kanam_yes, R.id.iv_mahendra_yes, R.id.iv_sthree_yes,
                R.id.iv_yoni_yes, R.id.iv_raasi_yes, R.id.iv_raasi_athipathi_yes, R.id.iv_vasiya_yes,
                R.id.iv_rajji_yes, R.id.iv_vetha_yes, R.id.iv_naddi_yes, R.id.iv_mara_yes};
        ivYes = new ImageView[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            ivYes[i] = findViewById(imageIds[i]);
        }
    }

    private TextView[] textViews(int... ids) {
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = findViewById(ids[i]);
        }
        return views;
    }

    private void initParams() {
        // A missing extra reads as 0, that is Ashwini or Mesham.
        iMaleStar = getIntent().getIntExtra("male_star", 0);
        iMaleRasi = getIntent().getIntExtra("male_rassi", 0);
        iFemaleStar = getIntent().getIntExtra("female_star", 0);
        iFemaleRasi = getIntent().getIntExtra("female_rassi", 0);
        // The woman's values go first in both calls; the counts run from her star or rasi, so
        // swapping the pair changes them.
        boolean[] matches = match(iFemaleStar, iMaleStar, iFemaleRasi, iMaleRasi);
        String[] texts = explain(iFemaleStar, iMaleStar, iFemaleRasi, iMaleRasi);
        // Twelve verdicts, twelve texts and twelve views in each array, so one index drives all
        // five arrays.
        for (int i = 0; i < matches.length; i++) {
            tvTexts[i].setText(texts[i]);
            tvYes[i].setText(matches[i] ? "பொருத்தம் உண்டு" : "பொருத்தம் இல்லை");
            tvYes[i].setTextColor(ContextCompat.getColor(this, matches[i] ? R.color.green : R.color.porutham_mismatch_color));
            ivYes[i].setImageResource(matches[i] ? R.drawable.ic_action_done : R.drawable.ic_close_circle);
        }
    }

    /** Count of the man's star from the woman's, both counted: 1..27. */
    static int starCount(int girlStar, int boyStar) {
        // Example: woman 25 and man 2 give (2 - 25 + 27) % 27 + 1 = 5, and the same star gives 1.
        // Adding 27 keeps the dividend non-negative for indexes in range.
        return (boyStar - girlStar + 27) % 27 + 1;
    }

    /** Count of the man's rasi from the woman's, both counted: 1..12. */
    static int rasiCount(int girlRasi, int boyRasi) {
        // Example: woman 10 and man 1 give (1 - 10 + 12) % 12 + 1 = 4.
        return (boyRasi - girlRasi + 12) % 12 + 1;
    }

    /** Rajju of a star: the stars run feet to head and back in each group of nine. */
    static int rajju(int star) {
        // The position r = star % 9 mirrors around 4: r 7 gives min(7, 1) = 1, and stars 4, 13 and
        // 22 give 4, the head.
        return Math.min(star % 9, 8 - star % 9);
    }

    /** Nadi of a star: the stars run adi, madhya, antya and back in each group of six. */
    static int nadi(int star) {
        // The position r = star % 6 mirrors: r 0 and 5 give 0, r 1 and 4 give 1, and r 2 and 3
        // give 2, so star 8 (r 2) and star 3 share nadi 2.
        return Math.min(star % 6, 5 - star % 6);
    }

    /**
     * Linear scan; an empty array gives false.
     */
    static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The twelve verdicts, in the layout's order: thinam, kanam, mahendra, sthree, yoni, raasi,
     * raasi athipathi, vasiya, rajji, vetha, naddi, mara.
     */
    static boolean[] match(int girlStar, int boyStar, int girlRasi, int boyRasi) {
        // Both counts measure from the woman, which makes thinam, mahendra, sthree and raasi
        // depend on direction.
        int count = starCount(girlStar, boyStar);
        int rasiCount = rasiCount(girlRasi, boyRasi);
        int girlGana = STAR_GANA[girlStar], boyGana = STAR_GANA[boyStar];
        int girlLord = RASI_LORD[girlRasi], boyLord = RASI_LORD[boyRasi];
        // Stars 4, 13 and 22 hold -1 in STAR_VEDHA, which never equals a star, so a distinct pair
        // of them is caught here instead.
        boolean headVedha = girlStar != boyStar && rajju(girlStar) == 4 && rajju(boyStar) == 4;
        // Thinam holds when count % 9 is even: counts 2, 9, 11 and 27 pass, and 1 and 5 fail.
        // Kanam fails only when exactly one side is rakshasa. Mahendra passes counts 4, 7, 10 and
        // so on up to 25; sthree passes counts 14..27. Raasi passes rasi counts 1, 7, 9, 10, 11
        // and 12. Yoni compares the man's animal with the woman's enemy, and every enemy pairing
        // is mutual, so the order does not matter there.
        return new boolean[]{
                count % 9 % 2 == 0,
                girlGana == boyGana || (girlGana != 2 && boyGana != 2),
                count > 1 && count % 3 == 1,
                count > 13,
                YONI_ENEMY[STAR_YONI[girlStar]] != STAR_YONI[boyStar],
                rasiCount == 1 || (rasiCount > 6 && rasiCount != 8),
                !contains(PLANET_ENEMIES[girlLord], boyLord) && !contains(PLANET_ENEMIES[boyLord], girlLord),
                contains(RASI_VASYA[girlRasi], boyRasi) || contains(RASI_VASYA[boyRasi], girlRasi),
                rajju(girlStar) != rajju(boyStar),
                STAR_VEDHA[girlStar] != boyStar && !headVedha,
                nadi(girlStar) != nadi(boyStar),
                contains(MILK_TREE_STARS, girlStar) || contains(MILK_TREE_STARS, boyStar)
        };
    }

    /** What each verdict rests on, in the same order as match. */
    static String[] explain(int girlStar, int boyStar, int girlRasi, int boyRasi) {
        // One count string backs the three star-count verdicts: thinam, mahendra and sthree.
        String count = "பெண் நட்சத்திரத்திலிருந்து ஆண் நட்சத்திரம் " + starCount(girlStar, boyStar) + " ஆவது";
        return new String[]{
                count,
                pair(GANA_NAMES[STAR_GANA[girlStar]], GANA_NAMES[STAR_GANA[boyStar]]),
                count,
                count,
                pair(YONI_NAMES[STAR_YONI[girlStar]], YONI_NAMES[STAR_YONI[boyStar]]),
                "பெண் ராசியிலிருந்து ஆண் ராசி " + rasiCount(girlRasi, boyRasi) + " ஆவது",
                pair(PLANET_NAMES[RASI_LORD[girlRasi]], PLANET_NAMES[RASI_LORD[boyRasi]]),
                pair(RASI_NAMES[girlRasi], RASI_NAMES[boyRasi]),
                pair(RAJJU_NAMES[rajju(girlStar)], RAJJU_NAMES[rajju(boyStar)]),
                pair(StarsInfo.STAR_NAMES[girlStar], StarsInfo.STAR_NAMES[boyStar]),
                pair(NADI_NAMES[nadi(girlStar)], NADI_NAMES[nadi(boyStar)]),
                pair(milkTree(girlStar), milkTree(boyStar))
        };
    }

    private static String milkTree(int star) {
        return contains(MILK_TREE_STARS, star) ? "பால் மரம்" : "பால் இல்லா மரம்";
    }

    private static String pair(String girl, String boy) {
        return "பெண்: " + girl + ", ஆண்: " + boy;
    }

    private void setToolBarProperties() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setAdParams() {
        // Any failure while loading the banner is printed, and the screen stays usable without it.
        try {
            SharedPreferences adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            // A missing flag counts as false, so the banner shows by default.
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                LinearLayout banner = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), banner, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Width in dp is widthPixels / density, truncated: 1080 px at density 2.625 gives 411.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
        } catch (Exception e) {
            // Any failure while reading the display metrics falls back to the fixed SMART_BANNER
            // size.
            return AdSize.SMART_BANNER;
        }
    }
}
