/*
 * A labeled time button: it inflates a two-text layout into itself, takes its initial title and
 * time from XML attributes, and keeps both texts across state restoration by saving them with the
 * superclass state in a Bundle. Callers reset it with init(String), fill it with setTime and read
 * the shown text back with getTime.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.DateUtils;

public class EcoHourPickerButton extends LinearLayout {
  private static final String STATE_SUPER = "STATE_SUPER";
  private static final String STATE_TEXT_TIME = "STATE_TEXT_TIME";
  private static final String STATE_TEXT_TITLE = "STATE_TEXT_TITLE";
  @BindView(R.id.timeTextView)
  TextView timeTextView;
  @BindView(R.id.titleTextView)
  TextView titleTextView;

  public EcoHourPickerButton(Context context) {
    super(context);
    init(context, null);
  }

  public EcoHourPickerButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = layoutInflater.inflate(R.layout.hours_picker_button, this, true);
    ButterKnife.bind(this, rootView);
    // Index 1 gives the title and index 0 the time, as positions in the
    // R.styleable.EcoHourPickerButton array; an attribute that isn't set yields null and that text
    // shows empty.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EcoHourPickerButton);
    String title = typedArray.getString(1);
    String time = typedArray.getString(0);
    titleTextView.setText(title);
    timeTextView.setText(time);
  }

  @Override protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    // The superclass state is nested under its own key so onRestoreInstanceState can hand exactly
    // that back to the superclass.
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    bundle.putString(STATE_TEXT_TITLE, titleTextView.getText().toString());
    bundle.putString(STATE_TEXT_TIME, timeTextView.getText().toString());

    return bundle;
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    // Only the Bundle form written by onSaveInstanceState is unpacked; other state objects are not
    // handled.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      titleTextView.setText(bundle.getString(STATE_TEXT_TITLE));
      timeTextView.setText(bundle.getString(STATE_TEXT_TIME));
    }
  }

  /**
   * Resets the button: enabled colors, the given title and the placeholder time text, which
   * getTime then returns until setTime is called.
   */
  public void init(String title) {
    setLayoutEnable(true);
    this.titleTextView.setText(title);
    this.timeTextView.setText(R.string.trtimestepdedefaultemptyhour);
  }

  public void setTime(int hour, int minute) {
    this.timeTextView.setText(DateUtils.formatToHHMM(hour, minute));
  }

  public TextView getTextViewHour() {
    return this.timeTextView;
  }

  /**
   * Only the background color changes; the view's enabled state and clickability are untouched.
   */
  public void setLayoutEnable(boolean enable) {
    this.setBackgroundColor(enable ?
        ContextCompat.getColor(getContext(), R.color.primary_dark) :
        ContextCompat.getColor(getContext(), R.color.color_scale_dark_alternative));
  }

  /**
   * Returns the displayed text, not a parsed time, so it may be the placeholder set by init.
   */
  public String getTime() {
    return timeTextView.getText().toString();
  }
}
