/*
 * Robolectric tests for the notes screens. NotesDetailActivity lists the notes of the day selected
 * in its date strip, NotesAddActivity adds, edits and deletes notes, and LitePal stores them as
 * Notes rows. Each closed add or edit screen hands its result back to the detail screen through
 * returnTo, which delivers it with the caller's shadow. Entry dates are the epoch millis of the
 * day's local midnight, so stored values depend on the default time zone. One test moves the zone
 * west of UTC, and restoreZone puts it back after each test.
 */
package com.telsara.tamilcalendar.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesDetailActivityTest {

    /**
     * The default zone is captured when each test instance is built, so restoreZone can undo the
     * setDefault in the New York test before later tests run.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void homeCardAddsListsEditsAndDeletesNotesByDate() throws Exception {
        LocalDate today = LocalDate.now();
        LocalDate other = today.minusDays(3);
        Activity detail = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_notes);
        assertTrue(detail instanceof NotesDetailActivity);
        // The detail screen opens on today's date, highlighted in the strip.
        assertSelectedDay(detail, today);
        // The notes label is visible while the selected day has no notes: here before any save,
        // and again after the only note is deleted.
        assertTrue(detail.findViewById(R.id.ll_notes_label).isShown());

        // Blank title and body: refused with the screen's message, nothing saved.
        Activity add = AppDriver.click(detail, R.id.fab_add_notes);
        // A title of three spaces with an empty body counts as blank, so whitespace alone is
        // refused.
        fill(add, "   ", "");
        AppDriver.click(add, R.id.action_save);
        // The refusal comes as a dialog carrying the screen's Tamil message. The add screen stays
        // open and no row is written.
        assertTrue(AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("குறிப்புகள் தலைப்பு காலியாக உள்ளது"));
        assertFalse(add.isFinishing());
        assertEquals(0, LitePal.count(Notes.class));

        // The spaces around the title are trimmed when it is saved, which is why the list shows
        // "Today title".
        fill(add, " Today title ", "Today body");
        // The error dialog from the refused save is closed before saving again.
        ShadowDialog.getLatestDialog().dismiss();
        returnTo(detail, add, R.id.action_save);
        // The list shows each note's title, then its body, each line ending in a newline.
        assertEquals("Today title\nToday body\n", notesShown(detail));

        add = AppDriver.click(detail, R.id.fab_add_notes);
        AppDriver.click(add, R.id.action_calendar);
        // The add screen's calendar action opens a DatePickerDialog. updateDate takes a zero-based
        // month, hence the minus one.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(other.getYear(), other.getMonthValue() - 1, other.getDayOfMonth());
        // button1 is the dialog's positive button, which confirms the picked date.
        picker.findViewById(android.R.id.button1).performClick();
        AppDriver.settle();
        fill(add, "Other title", "Other body");
        returnTo(detail, add, R.id.action_save);
        // Saving under another date moves the detail screen's selection to that date.
        assertSelectedDay(detail, other);
        assertEquals("Other title\nOther body\n", notesShown(detail));

        Activity edit = openFirstNote(detail);
        // The edit screen opens with the stored title already filled in.
        assertEquals("Other title", ((EditText) edit.findViewById(R.id.met_title)).getText().toString());
        fill(edit, "Edited title", "Other body");
        returnTo(detail, edit, R.id.action_save);
        assertEquals("Edited title\nOther body\n", notesShown(detail));

        edit = openFirstNote(detail);
        AppDriver.click(edit, R.id.action_delete);
        // Deleting asks for confirmation, and button1 confirms it.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppDriver.settle();
        // The delete closes the edit screen by itself, so control 0 skips the click and only the
        // result is delivered.
        returnTo(detail, edit, 0);
        assertTrue(detail.findViewById(R.id.ll_notes_label).isShown());

        AppDriver.click(detail, R.id.action_calendar);
        AppDriver.pickDate(detail, today);
        assertEquals("Today title\nToday body\n", notesShown(detail));
        // A count of 1 shows that the other note was deleted and that the edit updated its row
        // instead of adding one.
        assertEquals(1, LitePal.count(Notes.class));
    }

    @Test
    public void addFromHomeOpensTheSavedDateOnceAndPickedDatesHoldWestOfUtc() throws Exception {
        // In New York a local midnight falls on a later UTC hour of the same date, so a picked
        // date handled as UTC midnight would land on the previous local day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        LocalDate day = LocalDate.of(LocalDate.now().getYear(), 3, 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesAddActivity.class)
                .putExtra("entry_date", millis(day)).putExtra("is_from_home", true);
        Activity add = Robolectric.buildActivity(NotesAddActivity.class, intent).setup().get();
        AppDriver.settle();
        fill(add, "March note", "");
        add.findViewById(R.id.action_save).performClick();
        AppDriver.settle();
        assertTrue(add.isFinishing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A second null pop shows that saving started exactly one screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity detail = AppDriver.follow(opened);
        assertTrue(detail instanceof NotesDetailActivity);
        assertSelectedDay(detail, day);
        assertEquals("March note\n", notesShown(detail));

        // A note for the next day is saved directly with that day's local-midnight millis, so the
        // picked date must map to exactly that value to find it.
        Notes next = new Notes();
        next.setTitle("Next day");
        next.setNotes("");
        next.setEntryDate(millis(day.plusDays(1)));
        next.save();
        AppDriver.click(detail, R.id.action_calendar);
        AppDriver.pickDate(detail, day.plusDays(1));
        assertSelectedDay(detail, day.plusDays(1));
        assertEquals("Next day\n", notesShown(detail));
    }

    @Test
    public void storedNotesAreFoundByTheirExactDateWithBoundValues() throws Exception {
        AppDriver.startApp();
        long day = millis(LocalDate.of(2025, 3, 10));
        // Rows are saved in order and get ids 1, 2 and 3. Only "b" and "c" carry the exact day,
        // while "a" is one millisecond earlier.
        String[][] rows = {{"b", "" + day}, {"a", "" + (day - 1)}, {"c", "" + day}};
        for (String[] row : rows) {
            Notes note = new Notes();
            note.setTitle(row[0]);
            note.setEntryDate(Long.parseLong(row[1]));
            assertTrue(note.save());
        }
        LitePal.initialize(RuntimeEnvironment.getApplication());
        List<Notes> found = LitePal.where("entryDate = ?", day + "").order("entryDate").find(Notes.class);
        // The row one millisecond before midnight must not match, so only the two rows of that
        // exact day are found.
        assertEquals(2, found.size());
        assertEquals("b", found.get(0).getTitle());
        assertEquals(3, found.get(1).getId());
        found.clear();
        // The argument is bound as one value, so the text " OR 1=1" is compared as data and
        // matches no row.
        assertTrue(LitePal.where("entryDate = ?", day + " OR 1=1").find(Notes.class).isEmpty());
        // The same holds for deleteAll: "1 OR 1=1" matches no id, while "3" deletes one row,
        // leaving two.
        assertEquals(0, LitePal.deleteAll(Notes.class, "id = ?", "1 OR 1=1"));
        assertEquals(1, LitePal.deleteAll(Notes.class, "id = ?", "3"));
        assertEquals(2, LitePal.count(Notes.class));
    }

    private static long millis(LocalDate date) {
        // This gives midnight in the current default zone, so in the New York test it differs from
        // the value for the same date in UTC.
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void fill(Activity screen, String title, String body) {
        ((EditText) screen.findViewById(R.id.met_title)).setText(title);
        ((EditText) screen.findViewById(R.id.met_content)).setText(body);
    }

    /** Clicks the screen's control (if any), checks that it closes and hands its result back. */
    private static void returnTo(Activity caller, Activity screen, int control) throws Exception {
        // Pass 0 when the screen has already closed itself.
        if (control != 0) {
            AppDriver.click(screen, control);
        }
        assertTrue(screen.isFinishing());
        // The screen's own start intent tells the caller's shadow which request the result
        // answers. The result code and data are delivered as the screen set them.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        AppDriver.settle();
    }

    private static Activity openFirstNote(Activity detail) throws Exception {
        RecyclerView list = detail.findViewById(R.id.rec_notes_list);
        // getChildAt(0) is the first laid-out row, so the list must already show at least one
        // note.
        list.getChildAt(0).performClick();
        AppDriver.settle();
        // The tap starts the edit screen, and follow builds it from that intent.
        return AppDriver.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String notesShown(Activity detail) {
        View list = detail.findViewById(R.id.rec_notes_list);
        return AppDriver.visibleText(list);
    }

    /** Scrolled to the day, the strip's highlighted card shows its month, date and weekday. */
    private static void assertSelectedDay(Activity detail, LocalDate day) throws Exception {
        RecyclerView strip = detail.findViewById(R.id.rec_tamil_calendar_days);
        // Strip positions are day of year minus one. For example, 10 March 2025 is day 69, at
        // position 68.
        strip.scrollToPosition(day.getDayOfYear() - 1);
        AppDriver.settle();
        RecyclerView.ViewHolder card = strip.findViewHolderForAdapterPosition(day.getDayOfYear() - 1);
        // Weekday names are indexed with Sunday as 0, via getValue() % 7.
        assertEquals(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[day.getMonthValue() - 1] + "\n"
                        + day.getDayOfMonth() + "\n"
                        + TamilCalendarCommonData.TAMIL_WEEK_NAMES[day.getDayOfWeek().getValue() % 7] + "\n",
                AppDriver.visibleText(card.itemView));
        // The selected card is marked by a background in the screen's colorPrimary. A background
        // that isn't a ColorDrawable fails the cast.
        assertEquals(((NotesDetailActivity) detail).colorPrimary,
                ((android.graphics.drawable.ColorDrawable) card.itemView.findViewById(R.id.ll_date_parent)
                        .getBackground()).getColor());
    }
}
