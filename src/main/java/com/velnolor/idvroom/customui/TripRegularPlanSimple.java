/*
 * A compact weekday strip that colours each of the seven day letters dark when the trip's weekly
 * schedule has a start time for that day, and very light otherwise. setActive stores each day's
 * state in a SparseBooleanArray keyed by view id, and getAccessibilityDescription reads that map
 * back to build a list of active day names. setAbstractTrip always resets every day first, then
 * applies the schedule and refreshes the content description, so the colours and the description
 * stay in step.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.DateUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.format.TextStyle;

public class TripRegularPlanSimple extends LinearLayout {

    @BindView(R.id.textViewMonday)
    TextView mTextViewMonday;

    @BindView(R.id.textViewTuesday)
    TextView mTextViewTuesday;

    @BindView(R.id.textViewWednesday)
    TextView mTextViewWednesday;

    @BindView(R.id.textViewThursday)
    TextView mTextViewThursday;

    @BindView(R.id.textViewFriday)
    TextView mTextViewFriday;

    @BindView(R.id.textViewSaturday)
    TextView mTextViewSaturday;

    @BindView(R.id.textViewSunday)
    TextView mTextViewSunday;

    @BindViews({R.id.textViewMonday, R.id.textViewTuesday, R.id.textViewWednesday,
            R.id.textViewThursday, R.id.textViewFriday, R.id.textViewSaturday,
            R.id.textViewSunday})
    List<TextView> weekDays;


    /**
     * Day state keyed by TextView id; a missing key reads as false, so a day counts as inactive
     * until setActive marks it.
     */
    private SparseBooleanArray activeMaps = new SparseBooleanArray();


    public TripRegularPlanSimple(Context context) {
        // Passes null attributes, so both constructors run the same init.
        this(context, null);
    }

    public TripRegularPlanSimple(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_regular_trip_plan_simple, this, true);
        ButterKnife.bind(this);

        // The narrow style fills the header cells in the order of weekDays.
        DateUtils.setWeekdaysToTextView(weekDays, TextStyle.NARROW);

        // Marks all seven days inactive before the first description is built, so the initial
        // description is the empty string.
        reset();

        setContentDescription(getAccessibilityDescription());
    }

    /**
     * abstractTrip must not be null, because its weeklySchedule is read directly. The reset clears
     * days left over from an earlier trip; for example, a new schedule with only a Monday time
     * leaves only Monday coloured.
     */
    public void setAbstractTrip(AbstractTrip abstractTrip) {
        reset();
        // With no weekly schedule, every day stays inactive and the description becomes empty.
        if (abstractTrip.weeklySchedule == null) {
            setContentDescription(getAccessibilityDescription());
            return;
        }
        setActive(mTextViewMonday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.mondayStartTime));
        setActive(mTextViewTuesday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.tuesdayStartTime));
        setActive(mTextViewWednesday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.wednesdayStartTime));
        setActive(mTextViewThursday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.thursdayStartTime));
        setActive(mTextViewFriday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.fridayStartTime));
        setActive(mTextViewSaturday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.saturdayStartTime));
        setActive(mTextViewSunday, !TextUtils.isEmpty(abstractTrip.weeklySchedule.sundayStartTime));
        setContentDescription(getAccessibilityDescription());
    }

    private void reset() {
        setActive(mTextViewMonday, false);
        setActive(mTextViewTuesday, false);
        setActive(mTextViewWednesday, false);
        setActive(mTextViewThursday, false);
        setActive(mTextViewFriday, false);
        setActive(mTextViewSaturday, false);
        setActive(mTextViewSunday, false);
    }

    private void setActive(TextView textView, boolean active) {
        if (active) {
            textView.setTextColor(getResources().getColor(R.color.primary_dark));
        } else {
            textView.setTextColor(
                    getResources().getColor(R.color.color_scale_very_very_light));
        }
        // The state is stored right after colouring, so isActive reports what the strip shows.
        activeMaps.put(textView.getId(), active);
    }

    private boolean isActive(TextView textView) {
        return activeMaps.get(textView.getId());
    }

    private String getAccessibilityDescription() {
        // getWeekdays is indexed by the Calendar day constants (SUNDAY is 1, SATURDAY is 7, and
        // index 0 is unused), so each lookup below picks that day's full localized name.
        String[] weekdays = new DateFormatSymbols(DateUtils.getLocale()).getWeekdays();
        StringBuilder builder = new StringBuilder();

        // Days are appended Monday first, whatever the locale's first day of the week, and each
        // name is followed by a space. With Monday and Friday active in an English locale, the
        // result is "Monday Friday " with a trailing space.
        if (isActive(mTextViewMonday)) {
            builder.append(weekdays[Calendar.MONDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewTuesday)) {
            builder.append(weekdays[Calendar.TUESDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewWednesday)) {
            builder.append(weekdays[Calendar.WEDNESDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewThursday)) {
            builder.append(weekdays[Calendar.THURSDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewFriday)) {
            builder.append(weekdays[Calendar.FRIDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewSaturday)) {
            builder.append(weekdays[Calendar.SATURDAY]);
            builder.append(" ");
        }
        if (isActive(mTextViewSunday)) {
            builder.append(weekdays[Calendar.SUNDAY]);
            builder.append(" ");
        }

        return builder.toString();
    }
}
