/*
 * Displays one weekday with an optional time below it. setDay resets the time cell to an empty
 * grey box, and setTime then either fills it with text on a bordered white background or resets it
 * the same way, so calling setTime after setDay overrides that reset.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.StringUtils;

public class EcoDayView extends LinearLayout {

    @BindView(R.id.weekdayTextView)
    TextView weekdayTextView;

    @BindView(R.id.timeTextView)
    TextView timeTextView;

    public EcoDayView(Context context) {
        this(context, null);
    }

    public EcoDayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_day_view, this, true);

        // In the layout editor binding is skipped, so the fields stay null there and setDay or
        // setTime must not be called in that mode.
        if(!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    public void setDay(String dayString) {
        weekdayTextView.setText(StringUtils.uppercaseFirstLetter(dayString));
        timeTextView.setText("");
        timeTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_scale_very_very_light_dark));
    }

    public void setTime(String timeString) {
        // TextUtils.isEmpty treats null and an empty string alike, and both get the grey empty
        // state.
        if(!TextUtils.isEmpty(timeString)) {
            timeTextView.setText(timeString);
            timeTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_white_border_grey));

        } else {
            timeTextView.setText("");
            timeTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_scale_very_very_light_dark));
        }
    }
}
