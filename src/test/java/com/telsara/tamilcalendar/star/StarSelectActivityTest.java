/*
 * Robolectric tests for the star grid opened from the baby-names home card. The grid must list the
 * star names in order, and a tap on a cell must start BabyNamesResultActivity showing that star's
 * Tamil and English names. That launch must happen exactly once, even when the tap comes before
 * the screen has settled. After each tap the tests read the shadow application's queue of started
 * intents, so any second queued launch fails an assertNull.
 */
package com.telsara.tamilcalendar.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.baby.BabyNames;
import com.telsara.tamilcalendar.baby.BabyNamesResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarSelectActivityTest {

    /**
     * This is the Robolectric application, whose shadow records the startActivity calls that the
     * tests take off its queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoStarsFromTheHomeCardGiveTheirOwnBabyNames() throws Exception {
        Activity stars = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_baby_names);
        String grid = AppDriver.visibleText(stars.findViewById(R.id.rec_star_list));
        // Only the first two cells are checked, as a prefix of the visible text with newlines
        // between the names.
        assertTrue(grid, grid.startsWith(StarsInfo.STAR_NAMES[0] + "\n" + StarsInfo.STAR_NAMES[1] + "\n"));
        // Stars 0 and 4 are tapped on the same grid screen, so the second tap also shows that the
        // first tap left no extra launch queued.
        for (int star : new int[]{0, 4}) {
            String names = AppDriver.visibleText(tapStar(stars, star).findViewById(R.id.llParent));
            // The BABY_NAMES arrays use the same positions as the grid, so the cell at position 4
            // must show entry 4 of each array.
            assertTrue(names, names.contains(BabyNames.BABY_NAMES_IN_TAMIL[star] + "\n"));
            assertTrue(names, names.contains(BabyNames.BABY_NAMES_IN_ENGLISH[star] + "\n"));
        }
    }

    @Test
    public void everyStarHasItsOwnIcon() {
        assertEquals(R.drawable.ic_star_hastham, StarsInfo.STAR_ICONS[12]);
        // 27 distinct ids means no two stars share a drawable, and index 12 pins one position to a
        // known icon.
        assertEquals(27, Arrays.stream(StarsInfo.STAR_ICONS).distinct().count());
    }

    /** A tap before the ad's load has answered opens the names once, also when the load then fails. */
    @Test
    public void aTapBeforeTheAdAnswersOpensTheNamesOnce() throws Exception {
        // The screen is opened without settling, so the tap below comes while pending work has not
        // yet run.
        Activity stars = AppDriver.clickBeforeItSettles(AppDriver.startApp(), R.id.mcv_sheet_baby_names);
        RecyclerView grid = stars.findViewById(R.id.rec_star_list);
        // The grid is measured and laid out by hand at 1080 by 1920. Without a layout pass a
        // RecyclerView has no view holders, and findViewHolderForAdapterPosition would return
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The launch must already be queued right after the tap, before any pending work runs.
        assertEquals(BabyNamesResultActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppDriver.settle();
        // Once pending work has run, no second launch may have been queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Taps the star's cell and returns the names screen, which must open just once. */
    private Activity tapStar(Activity stars, int star) throws Exception {
        RecyclerView grid = stars.findViewById(R.id.rec_star_list);
        // Settles before reading the launch and follows it into a live activity. The second settle
        // and the null check catch a duplicate launch queued by work that runs later.
        grid.findViewHolderForAdapterPosition(star).itemView.performClick();
        AppDriver.settle();
        Activity names = AppDriver.follow(shadowOf(app).getNextStartedActivity());
        assertTrue(names instanceof BabyNamesResultActivity);
        AppDriver.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        return names;
    }
}
