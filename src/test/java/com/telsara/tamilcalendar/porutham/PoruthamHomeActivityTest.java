/*
 * Tests the marriage match screen opened from the home card. Its man's star spinner lists
 * StarsInfo.STAR_NAMES in order. Picking four spinners and tapping Done opens exactly one
 * PoruthamResultActivity, whose twelve porutham rows are read as Y or N and compared per pair. The
 * second test taps Done before the ad load has answered and checks that only one result screen is
 * ever started.
 */
package com.telsara.tamilcalendar.porutham;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.star.StarsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoruthamHomeActivityTest {

    /**
     * These are the result rows in the order thinam, kanam, mahendra, sthree, yoni, raasi, raasi
     * athipathi, vasiya, rajju, vetha, nadi and mara, which is the order of the expected Y/N
     * arrays.
     */
    private static final int[] VERDICTS = {R.id.tv_thinam_yes, R.id.tv_kanam_yes, R.id.tv_mahendra_yes,
            R.id.tv_sthree_yes, R.id.tv_yoni_yes, R.id.tv_raasi_yes, R.id.tv_raasi_athipathi_yes,
            R.id.tv_vasiya_yes, R.id.tv_rajji_yes, R.id.tv_vetha_yes, R.id.tv_naddi_yes, R.id.tv_mara_yes};

    @Test
    public void twoPairsFromTheHomeCardGetTheirOwnPoruthams() throws Exception {
        Activity match = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_marriage_match);
        Spinner manStar = match.findViewById(R.id.sp_man_star);
        // Every adapter item is read as a String, so the spinner must list exactly the star names,
        // in the same order.
        String[] starNames = new String[manStar.getAdapter().getCount()];
        for (int i = 0; i < starNames.length; i++) {
            starNames[i] = (String) manStar.getAdapter().getItem(i);
        }
        assertArrayEquals(StarsInfo.STAR_NAMES, starNames);

        // Woman Ashwini in Mesham, man Kettai in Viruchigam.
        Activity first = pick(match, 0, 0, 17, 7);
        // The summary names the woman's star first, then the man's.
        assertTrue(AppDriver.visibleText(first.findViewById(R.id.llParent)).contains("பெண்: அஸ்வினி, ஆண்: கேட்டை"));
        assertArrayEquals(new String[]{"Y", "N", "N", "Y", "Y", "N", "Y", "Y", "N", "N", "N", "Y"}, verdicts(first));

        // Woman Rohini in Rishabam, man Magam in Simmam.
        Activity second = pick(match, 3, 1, 9, 4);
        assertArrayEquals(new String[]{"N", "N", "Y", "N", "Y", "N", "N", "N", "Y", "Y", "N", "Y"}, verdicts(second));
    }

    /** Done before the ad's load has answered opens the result once, also when the load then fails. */
    @Test
    public void doneBeforeTheAdAnswersOpensTheResultOnce() throws Exception {
        // The match screen is opened without settling, so the ad load has not answered yet when
        // Done is tapped.
        Activity match = AppDriver.clickBeforeItSettles(AppDriver.startApp(), R.id.mcv_sheet_marriage_match);
        match.findViewById(R.id.bt_done).performClick();
        assertEquals(PoruthamResultActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        AppDriver.settle();
        // Once the ad's answer has arrived, whether a load or a failure, no second result screen
        // may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Picks the four spinners, taps Done and returns the result, which must open just once. */
    private static Activity pick(Activity match, int womanStar, int womanRasi, int manStar, int manRasi) throws Exception {
        ((Spinner) match.findViewById(R.id.sp_woman_star)).setSelection(womanStar);
        ((Spinner) match.findViewById(R.id.sp_woman_horo)).setSelection(womanRasi);
        ((Spinner) match.findViewById(R.id.sp_man_star)).setSelection(manStar);
        ((Spinner) match.findViewById(R.id.sp_man_horo)).setSelection(manRasi);
        // Settling first applies the spinner selections before Done reads them.
        AppDriver.settle();
        Activity result = AppDriver.click(match, R.id.bt_done);
        assertTrue(result instanceof PoruthamResultActivity);
        AppDriver.settle();
        // Nothing may be started after settling, which is the just-once condition.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return result;
    }

    private static String[] verdicts(Activity result) {
        String[] shown = new String[VERDICTS.length];
        for (int i = 0; i < VERDICTS.length; i++) {
            // A row counts as "Y" when its text ends with the word உண்டு, and as "N" otherwise.
            shown[i] = ((TextView) result.findViewById(VERDICTS[i])).getText().toString().endsWith("உண்டு") ? "Y" : "N";
        }
        return shown;
    }
}
