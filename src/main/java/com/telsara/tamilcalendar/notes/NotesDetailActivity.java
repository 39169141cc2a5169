/*
 * Shows one year of days as a horizontal strip of cards, with the notes stored for the selected
 * day listed below it. onCreate finds the views and wires the toolbar. initParams reads the
 * "entry_date" extra into the selected date, year and day-of-year. loadRecyclerCalendarData then
 * builds the day list, attaches the strip, scrolls to the selection and queries LitePal for that
 * day's notes. A card tap, a date-picker choice or a result from the add or edit screen changes
 * the selection. Each path updates dayViewCalendar, selectedDayOfTheYear and entryDate, redraws
 * two cards or rebuilds the year, then re-runs the query. Both adapters are inner classes that
 * read these activity fields directly.
 */
package com.telsara.tamilcalendar.notes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.day.DayViewCalendarData;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.utils.CommonCalendarUtilities;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public class NotesDetailActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell results of the add screen from those of the
     * edit screen.
     */
    private static final int REQUEST_CODE_NOTES_ADD = 2;
    private static final int REQUEST_CODE_NOTES_EDIT = 3;
    MaterialToolbar materialToolbar;
    RecyclerView recNotes, recTamilCalendarDays;
    LinearLayout llLabel, llParent;
    FloatingActionButton fabNotesAdd;
    DayViewCalendarAdapter dayViewCalendarAdapter;
    /**
     * One entry per day of currentYear, from January 1 to December 31, so index i is day-of-year
     * i+1 (365 or 366 entries).
     */
    List<DayViewCalendarData> dayViewCalendarDataList;
    NotesRecordAdapter notesRecordAdapter;
    /**
     * Holds the selected date; its YEAR and DAY_OF_YEAR are read back as the "previous" values
     * before each selection change.
     */
    Calendar dayViewCalendar;
    CalendarConstraints.Builder constraintsBuilder;
    int currentYear;
    /**
     * Key used to find notes: the query matches this value by exact equality, and it is also
     * passed to the add screen.
     */
    long entryDate;
    /**
     * One-based day of the year; the strip position of the highlighted card is this value minus
     * one.
     */
    int selectedDayOfTheYear=1;
    /**
     * Stays null until a query runs while the table has rows; setNotesRecyclerViewParams treats
     * null and empty alike.
     */
    List<Notes> notesList;
    TypedValue typedValue;
    Resources.Theme theme;
    int colorPrimary,colorPrimaryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findAllViewByIds, and initParams must run before
        // loadRecyclerCalendarData, because the day list and the scroll target depend on
        // currentYear and selectedDayOfTheYear.
        setContentView(R.layout.form_notes_detail);
        findAllViewByIds();
        setToolBarProperties();
        initParams();
        loadRecyclerCalendarData();

    }

    private void initParams(){
        dayViewCalendarDataList=new ArrayList<>();
        dayViewCalendar = Calendar.getInstance();
        // Without an "entry_date" extra the default is the current time, so the screen opens on
        // today.
        dayViewCalendar.setTimeInMillis(getIntent().getLongExtra("entry_date", dayViewCalendar.getTimeInMillis()));
        currentYear = dayViewCalendar.get(Calendar.YEAR);
        selectedDayOfTheYear =dayViewCalendar.get(Calendar.DAY_OF_YEAR);
        // entryDate is derived from year, month and day only, so the time of day carried by
        // dayViewCalendar does not affect which notes are found.
        entryDate= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(dayViewCalendar.get(Calendar.YEAR),dayViewCalendar.get(Calendar.MONTH),dayViewCalendar.get(Calendar.DAY_OF_MONTH));

        typedValue = new TypedValue();
        theme = this.getTheme();
        // The same TypedValue is reused, so each resolved color is copied into its field before
        // the next resolveAttribute overwrites data.
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, typedValue, true);
        colorPrimary = typedValue.data;
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimaryContainer, typedValue, true);
        colorPrimaryContainer = typedValue.data;
        //set Date Picker Parameters
        setCalendarDatePickerConstraintParams();
    }

    private void findAllViewByIds() {
        materialToolbar = findViewById(R.id.toolbar);
        recNotes = findViewById(R.id.rec_notes_list);
        fabNotesAdd = findViewById(R.id.fab_add_notes);
        llLabel = findViewById(R.id.ll_notes_label);
        recTamilCalendarDays = findViewById(R.id.rec_tamil_calendar_days);
        llParent = findViewById(R.id.llParent);
    }

    private void setToolBarProperties() {
        try {
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Closes the screen for the home item and opens the date picker for the calendar item;
            // it returns false for every item, so no click is reported as handled.
            materialToolbar.setOnMenuItemClickListener(menuItem -> {
                int id = menuItem.getItemId();

                switch (id) {
                    case android.R.id.home:
                        finish();
                        break;

                }
                if (id == R.id.action_calendar) {
                    showDatePickerDialog();
                }

                return false;
            });




        } catch (Exception er) {
            er.printStackTrace();
        }
    }
    /**
     * Limits the picker to 1971-01-01 through 2099-12-31 and opens it at June 15 of currentYear.
     * It is called only from initParams, so the open month comes from the starting year.
     */
    private void setCalendarDatePickerConstraintParams(){
        // getInstance keeps the current time of day, and set(y, m, d) changes only the date
        // fields, so each bound carries that time.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(1971, Calendar.JANUARY, 1);
        long startTimeInMillis = calendarStart.getTimeInMillis();

        Calendar calendarLast = Calendar.getInstance();
        calendarLast.set(2099, Calendar.DECEMBER, 31);
        long lastTimeInMillis = calendarLast.getTimeInMillis();

        Calendar calanderOpenDate = Calendar.getInstance();
        calanderOpenDate.set(currentYear, Calendar.JUNE, 15);
        long openDateTimeInMillis = calanderOpenDate.getTimeInMillis();


        constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(startTimeInMillis);
        constraintsBuilder.setEnd(lastTimeInMillis);
        constraintsBuilder.setOpenAt(openDateTimeInMillis);
    }

   private void showDatePickerDialog()
    {
        MaterialDatePicker<Long> materialDatePicker =
                MaterialDatePicker.Builder.datePicker()
                        .setTitleText("\u0b92\u0bb0\u0bc1 \u0ba8\u0bbe\u0bb3\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd..")
                        .setCalendarConstraints(constraintsBuilder.build())
                        .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        .build();
        // The result arrives through the positive-button listener, which changes the selection and
        // refreshes the strip and the notes list.
        materialDatePicker.show(NotesDetailActivity.this.getSupportFragmentManager(), "MATERIAL_DATE_PICKER");



        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            // The picker returns the chosen day's midnight in UTC, so reading the fields in a UTC
            // calendar yields the chosen year, month and day regardless of the device zone.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(selection);
            // The old day and year are read before dayViewCalendar is overwritten; they decide
            // which card loses its highlight and whether the year changed.
            int previousSelectedValInt=dayViewCalendar.get(Calendar.DAY_OF_YEAR);
            int previousYear=dayViewCalendar.get(Calendar.YEAR);
            // Only the date fields change, so dayViewCalendar keeps its earlier time of day.
            dayViewCalendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            entryDate= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            currentYear =calendar.get(Calendar.YEAR);
            selectedDayOfTheYear=calendar.get(Calendar.DAY_OF_YEAR);

            // Within the same year the positions stay valid, so only two cards are redrawn. A
            // different year needs a new list of days, which is built on the main thread, where the
            // adapter reads it.
            if(currentYear==previousYear){
                dayViewCalendarAdapter.notifyItemChanged(previousSelectedValInt-1);
                dayViewCalendarAdapter.notifyItemChanged(selectedDayOfTheYear-1);
                scrollToDateCardPositionAfterLoad(selectedDayOfTheYear-1);
                fetchDatabaseRecords();
                setNotesRecyclerViewParams();
            }else{
                reLoadDayViewCalendarData();
            }



        });
    }

    /**
     * The background task only posts to the main thread, so the list is cleared and refilled where
     * the adapter reads it. notifyDataSetChanged is needed because the count can change between
     * 365 and 366.
     */
    private void reLoadDayViewCalendarData(){
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Update UI
                        populateDayViewCalendarData();
                        dayViewCalendarAdapter.notifyDataSetChanged();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear-1);
                        fetchDatabaseRecords();
                        setNotesRecyclerViewParams();
                    }
                });
            }
        });
        // Lets the single task finish and then ends the executor's thread; no further tasks are
        // accepted.
        executorService.shutdown();


    }

    /**
     * Registered only after the first load completes, so the add button does nothing before then.
     * It sends the current entryDate, and the result comes back as REQUEST_CODE_NOTES_ADD.
     */
    private void  setAllOnClickListener(){
        fabNotesAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NotesDetailActivity.this,NotesAddActivity.class);
                intent.putExtra("entry_date",entryDate);
                startActivityForResult(intent,REQUEST_CODE_NOTES_ADD);

            }
        });
    }
    /**
     * Builds the day list on a worker thread, then on the main thread attaches the strip adapter,
     * scrolls, loads notes and wires the add button. The adapter must exist before the scroll and
     * the query must run before setNotesRecyclerViewParams, which reads notesList.
     */
    private void loadRecyclerCalendarData(){
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                //background Process
                populateDayViewCalendarData();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Update UI
                        setHorizontalCalendarRecyclerViewParams();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear-1);
                        fetchDatabaseRecords();
                        setNotesRecyclerViewParams();
                        setAllOnClickListener();
                    }
                });
            }
        });
        executorService.shutdown();

    }

    /**
     * Starts from January 1 of currentYear and steps one day at a time until December 31. Because
     * the end is a clone, both carry the same time of day, and the loop stops right after adding
     * December 31. Example: for a non-leap year the list holds 365 days, and March 1 (day 60)
     * lands at index 59.
     */
    private void populateDayViewCalendarData(){
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, currentYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        startCalendar.set(Calendar.MONTH, 0); // 0 corresponds to January

        Calendar endCalendar = (Calendar) startCalendar.clone();
        endCalendar.set(Calendar.MONTH, 11); // 11 corresponds to December
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);
        endCalendar.set(Calendar.YEAR, currentYear);

        // Clearing rather than replacing keeps the same list object the adapter already reads.
        if(dayViewCalendarDataList!=null&&!dayViewCalendarDataList.isEmpty())
        {
            dayViewCalendarDataList.clear();
        }

        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one gives an index 0 to 6 into the
        // weekday names.
        DayViewCalendarData dayViewCalendarData=new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)],
                startCalendar.get(Calendar.DAY_OF_MONTH), TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK)-1]);
        dayViewCalendarDataList.add(dayViewCalendarData);
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DATE, 1);
            DayViewCalendarData dayViewCalendarData2=new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)],
                    startCalendar.get(Calendar.DAY_OF_MONTH), TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK)-1]);
            dayViewCalendarDataList.add(dayViewCalendarData2);
        }


    }
    /**
     * Creates the strip adapter; the selection paths call notifyItemChanged and
     * notifyDataSetChanged on it, so they assume this has already run.
     */
    private void setHorizontalCalendarRecyclerViewParams() {
        recTamilCalendarDays.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dayViewCalendarAdapter = new DayViewCalendarAdapter();
        recTamilCalendarDays.setAdapter(dayViewCalendarAdapter);

        // Snapping to one full item at a time
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recTamilCalendarDays);
    }
    /**
     * Posting to the RecyclerView defers the scroll until after pending layout, so the new adapter
     * data or rebinds are in place first. Example: day 100 gives position 99, and the strip
     * scrolls to 100.
     */
    private void scrollToDateCardPositionAfterLoad(int position) {
        recTamilCalendarDays.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Position 0 is January 1; it is scrolled to as is.
                    if (position == 0) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else {
                        //The last day of the year has no following card, so it is scrolled to directly;
                        //otherwise one more card is scrolled so the selected one stays in view.
                        //FYI position is zero based index here
                        if(CommonCalendarUtilities.isLeapYear(dayViewCalendar) && position==365){
                            recTamilCalendarDays.scrollToPosition(position);
                        }else if(!CommonCalendarUtilities.isLeapYear(dayViewCalendar) && position==364){
                            recTamilCalendarDays.scrollToPosition(position);
                        } else{
                            recTamilCalendarDays.scrollToPosition(position + 1);
                        }



                    }
                }catch (Exception er){
                    er.printStackTrace();
                }

            }
        });

    }

    /**
     * Both branches repeat the date-picker logic, using the entry date returned by the add or edit
     * screen. A missing extra falls back to today, and a result without data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NOTES_ADD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //Newly added note
                entryDate=data.getLongExtra("entry_date", CommonCalendarUtilities.getTodayDateInMilliSeconds());
                int previousSelectedValInt=dayViewCalendar.get(Calendar.DAY_OF_YEAR);
                int previousYear=dayViewCalendar.get(Calendar.YEAR);
                // setTimeInMillis replaces the whole date and time with the returned value, which
                // then decides the selected card and year.
                dayViewCalendar.setTimeInMillis(entryDate);
                selectedDayOfTheYear=dayViewCalendar.get(Calendar.DAY_OF_YEAR);
                currentYear =dayViewCalendar.get(Calendar.YEAR);
                if(currentYear==previousYear){
                    dayViewCalendarAdapter.notifyItemChanged(previousSelectedValInt-1);
                    dayViewCalendarAdapter.notifyItemChanged(selectedDayOfTheYear-1);
                    scrollToDateCardPositionAfterLoad(selectedDayOfTheYear-1);
                    fetchDatabaseRecords();
                    setNotesRecyclerViewParams();
                }else{
                    reLoadDayViewCalendarData();
                }


            }
        }
        if (requestCode == REQUEST_CODE_NOTES_EDIT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //Edited note
                entryDate=data.getLongExtra("entry_date", CommonCalendarUtilities.getTodayDateInMilliSeconds());
                int previousSelectedValInt=dayViewCalendar.get(Calendar.DAY_OF_YEAR);
                int previousYear=dayViewCalendar.get(Calendar.YEAR);
                dayViewCalendar.setTimeInMillis(entryDate);
                selectedDayOfTheYear=dayViewCalendar.get(Calendar.DAY_OF_YEAR);
                currentYear =dayViewCalendar.get(Calendar.YEAR);
                if(currentYear==previousYear) {
                    dayViewCalendarAdapter.notifyItemChanged(previousSelectedValInt-1);
                    dayViewCalendarAdapter.notifyItemChanged(selectedDayOfTheYear-1);
                    scrollToDateCardPositionAfterLoad(selectedDayOfTheYear-1);
                    fetchDatabaseRecords();
                    setNotesRecyclerViewParams();
                }else{
                    reLoadDayViewCalendarData();
                }

            }
        }

    }

    /**
     * Reloads notesList for entryDate, sorted by entryDate. When the table has no rows at all, the
     * list is only cleared, which makes the next setNotesRecyclerViewParams show the empty label.
     */
    private void fetchDatabaseRecords() {
        try {
            int dbRecordCount=LitePal.count(Notes.class);

            if(dbRecordCount>0){
                // The old list is cleared before the new query result replaces it.
                if (notesList != null)
                    notesList.clear();

                // entryDate is passed as a string argument to the equality condition; only rows
                // whose stored value matches exactly are returned.
                notesList = LitePal.where("entryDate = ?", entryDate + "").order("entryDate").find(Notes.class);
            }else{
                if (notesList != null)
                    notesList.clear();
            }

        } catch (Exception er) {
            er.printStackTrace();

        }
    }

    /**
     * Shows the label and hides the list when there are no notes. Otherwise it shows the list and
     * attaches a fresh adapter, which binds from the current notesList field.
     */
    private void setNotesRecyclerViewParams() {
        try {
            if (notesList == null||notesList.size()<=0) {
                llLabel.setVisibility(View.VISIBLE);
                recNotes.setVisibility(View.GONE);
            } else {
                llLabel.setVisibility(View.GONE);
                recNotes.setVisibility(View.VISIBLE);
                notesRecordAdapter = new NotesRecordAdapter();
                recNotes.setAdapter(notesRecordAdapter);
                recNotes.setLayoutManager(new LinearLayoutManager(this));

            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
    /**
     * Draws one card per entry of dayViewCalendarDataList. The card at selectedDayOfTheYear minus
     * one is filled with the primary color and uses container-colored text; all other cards are
     * transparent with primary-colored text.
     */
    public class DayViewCalendarAdapter extends RecyclerView.Adapter<DayViewCalendarAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tamil_calendar_days, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.tvMonthName.setText(dayViewCalendarDataList.get(position).getTamilMonthName());
            holder.tvDate.setText(dayViewCalendarDataList.get(position).getDateVal() + "");
            holder.tvTamilWeekday.setText(dayViewCalendarDataList.get(position).getTamilWeekDay());
            // Both branches set all colors, so a recycled holder never keeps the highlight from a
            // card it showed before.
            if (position == selectedDayOfTheYear -1) {


                holder.llDateParent.setBackgroundColor(colorPrimary);
                holder.tvDate.setTextColor(colorPrimaryContainer);
                holder.tvMonthName.setTextColor(colorPrimaryContainer);
                holder.tvTamilWeekday.setTextColor(colorPrimaryContainer);

            } else {


                holder.llDateParent.setBackgroundColor(ContextCompat.getColor(NotesDetailActivity.this, R.color.transparent_color));
                holder.tvDate.setTextColor(colorPrimary);
                holder.tvMonthName.setTextColor(colorPrimary);
                holder.tvTamilWeekday.setTextColor(colorPrimary);

            }

        }

        @Override
        public int getItemCount() {
            return dayViewCalendarDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvMonthName, tvDate, tvTamilWeekday;
            MaterialCardView mcvDate;
            LinearLayout llDateParent;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMonthName = itemView.findViewById(R.id.tv_tamil_month_name);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvTamilWeekday = itemView.findViewById(R.id.tv_weekday);
                mcvDate = itemView.findViewById(R.id.mcv_date);
                llDateParent = itemView.findViewById(R.id.ll_date_parent);

                // Tapping a card moves the selection within the year already shown, so only the
                // old and new cards are redrawn and no list rebuild or scroll happens.
                mcvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous position is saved before selectedDayOfTheYear changes, so
                        // both the new and the old card can be rebound.
                        int previousSelectedValInt=selectedDayOfTheYear-1;
                        // Adapter positions are zero-based, so the day of the year is the position
                        // plus one. Example: tapping index 31 selects day 32, which is February 1.
                        selectedDayOfTheYear = getAbsoluteAdapterPosition() + 1;
                        dayViewCalendarAdapter.notifyItemChanged(getAbsoluteAdapterPosition()); // Notify item change for updating selection
                        dayViewCalendarAdapter.notifyItemChanged(previousSelectedValInt);

                        // Only DAY_OF_YEAR changes, so dayViewCalendar stays in the year the strip
                        // shows, and the month and day read next follow from it.
                        dayViewCalendar.set(Calendar.DAY_OF_YEAR,selectedDayOfTheYear);
                        entryDate= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(dayViewCalendar.get(Calendar.YEAR),dayViewCalendar.get(Calendar.MONTH),dayViewCalendar.get(Calendar.DAY_OF_MONTH));
                        fetchDatabaseRecords();
                        setNotesRecyclerViewParams();
                    }
                });

            }
        }
    }

    /**
     * Lists the current notesList rows as title and content. It reads the field at bind time
     * rather than holding its own copy.
     */
    public class NotesRecordAdapter extends RecyclerView.Adapter<NotesRecordAdapter.ResultViewHolder> {

        private LayoutInflater inflater;


        NotesRecordAdapter() {
            inflater = LayoutInflater.from(NotesDetailActivity.this);

        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.row_notes_list, parent, false);
            return new ResultViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ResultViewHolder holder, int position) {
            Notes currentItem = notesList.get(position);
            holder.tvTitle.setText(currentItem.getTitle());
            holder.tvContent.setText(currentItem.getNotes());


        }

        @Override
        public int getItemCount() {
            return notesList.size();
        }

        class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvTitle, tvContent;


            ResultViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                //Edit notes here - Launch NotesEditActivity by passing necessary data
                Intent intent=new Intent(NotesDetailActivity.this,NotesEditActivity.class);
                // The id, entry date, content and title of the tapped row go to the edit screen;
                // its result returns here as REQUEST_CODE_NOTES_EDIT.
                intent.putExtra("id",notesList.get(getAbsoluteAdapterPosition()).getId());
                intent.putExtra("entry_date",notesList.get(getAbsoluteAdapterPosition()).getEntryDate());
                intent.putExtra("notes_content",notesList.get(getAbsoluteAdapterPosition()).getNotes());
                intent.putExtra("notes_title",notesList.get(getAbsoluteAdapterPosition()).getTitle());
                startActivityForResult(intent,REQUEST_CODE_NOTES_EDIT);

            }
        }
    }
}
