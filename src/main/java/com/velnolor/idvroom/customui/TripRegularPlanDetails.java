/*
 * A weekly timetable view that shows one start time per weekday for an outbound trip and for a
 * return trip, and lets the user change a time that is set by picking a new one.
 * setWeeklySchedules passes each day's time string to setTextView, which styles the cell, shows
 * the time or a placeholder, and attaches a click handler only when a time exists. A picked time
 * is written back into the same cell through setTextView and then reported to the Listener with
 * the direction and the day. Styled attributes read in init decide whether the day header and
 * title rows show, and showBackward later toggles the return row.
 */
package com.velnolor.idvroom.customui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.utils.DateUtils;

import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.TextStyle;

public class TripRegularPlanDetails extends LinearLayout {

    /**
     * Background for a day with no time; it is always paired with EMPTY_TIME, so a blank day is
     * both greyed and shows the placeholder.
     */
    public static final int BG_COLOR_GREY = R.drawable.border_days_no_gray;
    /**
     * Background for a day that has a start time and can be tapped to edit it.
     */
    public static final int BG_COLOR_ENABLED_COLOR = R.drawable.border_days_yes;
    private static final String EMPTY_TIME = "--:--";

    /**
     * Callback for user edits: isForward is true for the outbound row and false for the return
     * row, and time is the string just written into the cell.
     */
    public interface Listener {
        void onTimeChanged(final boolean isForward, DayOfWeek day, String time);
    }

    @BindView(R.id.textViewMonForward)
    TextView mTextViewMonForward;

    @BindView(R.id.textViewTueForward)
    TextView mTextViewTueForward;

    @BindView(R.id.textViewWedForward)
    TextView mTextViewWedForward;

    @BindView(R.id.textViewThuForward)
    TextView mTextViewThuForward;

    @BindView(R.id.textViewFriForward)
    TextView mTextViewFriForward;

    @BindView(R.id.textViewSatForward)
    TextView mTextViewSatForward;

    @BindView(R.id.textViewSunForward)
    TextView mTextViewSunForward;

    @BindView(R.id.textViewMonBackward)
    TextView mTextViewMonBackward;

    @BindView(R.id.textViewTueBackward)
    TextView mTextViewTueBackward;

    @BindView(R.id.textViewWedBackward)
    TextView mTextViewWedBackward;

    @BindView(R.id.textViewThuBackward)
    TextView mTextViewThuBackward;

    @BindView(R.id.textViewFriBackward)
    TextView mTextViewFriBackward;

    @BindView(R.id.textViewSatBackward)
    TextView mTextViewSatBackward;

    @BindView(R.id.textViewSunBackward)
    TextView mTextViewSunBackward;

    @BindView(R.id.daysRow)
    TableRow mDaysRow;
    @BindView(R.id.startTitleRow)
    TableRow startTitleRow;
    @BindView(R.id.returnTitleRow)
    TableRow returnTitleRow;
    @BindView(R.id.tableRowDep)
    TableRow tableRowDep;
    @BindView(R.id.tableRowRet)
    TableRow tableRowRet;


    /**
     * All fourteen time cells. Indices 0 to 6 are the outbound cells Monday to Sunday and 7 to 13
     * are the return cells in the same order, so index 8 is the Tuesday return cell.
     */
    @BindViews({R.id.textViewMonForward, R.id.textViewTueForward, R.id.textViewWedForward,
            R.id.textViewThuForward, R.id.textViewFriForward, R.id.textViewSatForward, R.id.textViewSunForward,
            R.id.textViewMonBackward, R.id.textViewTueBackward, R.id.textViewWedBackward,
            R.id.textViewThuBackward, R.id.textViewFriBackward, R.id.textViewSatBackward, R.id.textViewSunBackward})
    List<TextView> textViews;

    /**
     * Outbound cells for Monday to Friday only; the weekend cells are not in this list.
     */
    @BindViews({R.id.textViewMonForward, R.id.textViewTueForward, R.id.textViewWedForward,
            R.id.textViewThuForward, R.id.textViewFriForward})
    List<TextView> textViewsDep;

    @BindViews({R.id.textViewMonBackward, R.id.textViewTueBackward, R.id.textViewWedBackward,
            R.id.textViewThuBackward, R.id.textViewFriBackward})
    List<TextView> textViewsRet;


    /**
     * Day-name header cells, Monday first, which init fills with short weekday names.
     */
    @BindViews({R.id.textViewMonday, R.id.textViewTuesday, R.id.textViewWednesday,
            R.id.textViewThursday, R.id.textViewFriday, R.id.textViewSaturday,
            R.id.textViewSunday})
    List<TextView> weekDays;

    /**
     * May stay null; an edit then still updates the cell, but nothing is reported.
     */
    private Listener listener;


    /**
     * With no attribute set, init skips the styled attributes, and the rows keep the visibility
     * the layout gives them.
     */
    public TripRegularPlanDetails(Context context) {
        super(context);
        init(context, null);
    }

    public TripRegularPlanDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * This can be called before or after setWeeklySchedules, because click handlers read this
     * field only when a time is picked.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as children of this LinearLayout, so the ids
        // bound next are found inside it.
        inflater.inflate(R.layout.view_regular_trip_plan_details, this, true);
        // Binding must follow inflation, since every bound field is looked up among the children
        // that were just inflated.
        ButterKnife.bind(this);

        // This reads weekDays, so it can only run once binding has filled that list.
        DateUtils.setWeekdaysToTextView(weekDays, TextStyle.SHORT);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrewPlanHours, 0, 0);
            // Attribute indices within the CrewPlanHours styleable
            Boolean displayDays = a.getBoolean(1, true);

            // If the attribute is absent, the title rows default to hidden and the day header to
            // shown.
            Boolean showTitleRows = a.getBoolean(4, false);
            if (showTitleRows) {
                startTitleRow.setVisibility(View.VISIBLE);
                returnTitleRow.setVisibility(View.VISIBLE);
            } else {
                startTitleRow.setVisibility(View.GONE);
                returnTitleRow.setVisibility(View.GONE);
            }

            if (!displayDays) {
                mDaysRow.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Either schedule may be null; its row is then left as it was rather than cleared. A non-null
     * schedule rewrites all seven cells of its row.
     */
    public void setWeeklySchedules(final WeeklySchedule trip, final WeeklySchedule returnTrip) {
        if (trip != null) {
            setTextView(mTextViewMonForward, trip.mondayStartTime, DayOfWeek.MONDAY, true);
            setTextView(mTextViewTueForward, trip.tuesdayStartTime, DayOfWeek.TUESDAY, true);
            setTextView(mTextViewWedForward, trip.wednesdayStartTime, DayOfWeek.WEDNESDAY, true);
            setTextView(mTextViewThuForward, trip.thursdayStartTime, DayOfWeek.THURSDAY, true);
            setTextView(mTextViewFriForward, trip.fridayStartTime, DayOfWeek.FRIDAY, true);
            setTextView(mTextViewSatForward, trip.saturdayStartTime, DayOfWeek.SATURDAY, true);
            setTextView(mTextViewSunForward, trip.sundayStartTime, DayOfWeek.SUNDAY, true);
        }
        if (returnTrip != null) {
            setTextView(mTextViewMonBackward, returnTrip.mondayStartTime, DayOfWeek.MONDAY, false);
            setTextView(mTextViewTueBackward, returnTrip.tuesdayStartTime, DayOfWeek.TUESDAY, false);
            setTextView(mTextViewWedBackward, returnTrip.wednesdayStartTime, DayOfWeek.WEDNESDAY, false);
            setTextView(mTextViewThuBackward, returnTrip.thursdayStartTime, DayOfWeek.THURSDAY, false);
            setTextView(mTextViewFriBackward, returnTrip.fridayStartTime, DayOfWeek.FRIDAY, false);
            setTextView(mTextViewSatBackward, returnTrip.saturdayStartTime, DayOfWeek.SATURDAY, false);
            setTextView(mTextViewSunBackward, returnTrip.sundayStartTime, DayOfWeek.SUNDAY, false);
        }
    }

    /**
     * Applies one value to one cell and runs again after every pick, so the cell's look, text and
     * handler always match the last value. For example, "08:30" gives the enabled background, the
     * text 08:30, and a handler that opens the picker at 8:30. Null or "" gives the grey
     * background, --:-- and no handler.
     */
    private void setTextView(final TextView textView, final String value,
                             final DayOfWeek dayOfWeek, final boolean isForward) {
        textView.setBackgroundResource(
                TextUtils.isEmpty(value) ? BG_COLOR_GREY : BG_COLOR_ENABLED_COLOR);
        textView.setText(TextUtils.isEmpty(value) ? EMPTY_TIME : value);
        if (!TextUtils.isEmpty(value)) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalTime time = LocalTime.now();
                    if (!TextUtils.isEmpty(value)) {
                        // LocalTime.parse accepts ISO local times such as 08:30 and throws
                        // DateTimeParseException for other text, so schedule values must use that
                        // form.
                        time = LocalTime.parse(value);
                    }

                    // The picker starts at the cell's value and follows the device's 12- or
                    // 24-hour setting; dismissing it changes nothing.
                    new TimePickerDialog(getContext(),
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    String time = DateUtils.formatToHHMM(hourOfDay, minute);
                                    // Calling setTextView again replaces the click handler, so the
                                    // next tap opens the picker at the newly chosen time.
                                    setTextView(textView, time, dayOfWeek, isForward);
                                    // The listener is told only after the cell already shows the
                                    // new time.
                                    if (listener != null) {
                                        listener.onTimeChanged(isForward, dayOfWeek, time);
                                    }
                                }
                            }, time.getHour(), time.getMinute(),
                            DateFormat.is24HourFormat(getContext())).show();
                }
            });
        } else {
            // Removing the handler stops a cell that was emptied from still opening the picker for
            // its old value.
            textView.setOnClickListener(null);
        }
    }

    /**
     * Shows the return title row even when the attributes hid title rows in init.
     */
    public void showBackward(boolean show) {
        tableRowRet.setVisibility(show ? View.VISIBLE : View.GONE);
        returnTitleRow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
