/*
 * Gives a ViewPager2 its five header pages, creating each page fragment on demand from the same
 * calendar JSON and day of the year so that every page describes the same day.
 */
package com.telsara.tamilcalendar.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class HomeHeaderPageAdapter extends FragmentStateAdapter {

    /**
     * Passed unchanged to each page's newInstance.
     */
    private final String currentYearTamilCalendarJson;
    /**
     * 1-based day of the year that every page shows.
     */
    private final int currentDayOfTheYear;

    public HomeHeaderPageAdapter(FragmentActivity fragmentActivity,String currentYearTamilCalendarJson, int currentDayOfTheYear) {
        super(fragmentActivity);
        this.currentYearTamilCalendarJson = currentYearTamilCalendarJson;
        this.currentDayOfTheYear = currentDayOfTheYear;
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 4 map to header pages 1 to 5 in order.
        switch (position) {
            case 0:
                return HomeHeaderPage1.newInstance(currentYearTamilCalendarJson, currentDayOfTheYear);

            case 1:
                return HomeHeaderPage2.newInstance(currentYearTamilCalendarJson, currentDayOfTheYear);

            case 2:
                return HomeHeaderPage3.newInstance(currentYearTamilCalendarJson, currentDayOfTheYear);

            case 3:
                return HomeHeaderPage4.newInstance(currentYearTamilCalendarJson, currentDayOfTheYear);

            case 4:
                return HomeHeaderPage5.newInstance(currentYearTamilCalendarJson, currentDayOfTheYear);
                
            // getItemCount returns 5, so ViewPager2 asks only for positions 0 to 4; this branch
            // builds a page 2 with no arguments.
            default:
                return new HomeHeaderPage2();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the number of cases in createFragment.
        return 5;
    }
}
