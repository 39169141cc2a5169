package com.telsara.tamilcalendar.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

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

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoStarsFromTheHomeCardGiveTheirOwnBabyNames() throws Exception {
        Activity stars = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_baby_names);
        String grid = AppDriver.visibleText(stars.findViewById(R.id.rec_star_list));
        assertTrue(grid, grid.startsWith(StarsInfo.STAR_NAMES[0] + "\n" + StarsInfo.STAR_NAMES[1] + "\n"));
        for (int star : new int[]{0, 4}) {
            String names = AppDriver.visibleText(tapStar(stars, star).findViewById(R.id.llParent));
            assertTrue(names, names.contains(BabyNames.BABY_NAMES_IN_TAMIL[star] + "\n"));
            assertTrue(names, names.contains(BabyNames.BABY_NAMES_IN_ENGLISH[star] + "\n"));
        }
    }

    @Test
    public void everyStarHasItsOwnIcon() {
        assertEquals(R.drawable.ic_star_hastham, StarsInfo.STAR_ICONS[12]);
        assertEquals(27, Arrays.stream(StarsInfo.STAR_ICONS).distinct().count());
    }

    /** Taps the star's cell and returns the names screen, which must open just once. */
    private Activity tapStar(Activity stars, int star) throws Exception {
        RecyclerView grid = stars.findViewById(R.id.rec_star_list);
        grid.findViewHolderForAdapterPosition(star).itemView.performClick();
        AppDriver.settle();
        Activity names = AppDriver.follow(shadowOf(app).getNextStartedActivity());
        assertTrue(names instanceof BabyNamesResultActivity);
        AppDriver.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        return names;
    }
}
