/*
 * Shows seven weekdays, each with a departure checkbox and a return checkbox. The boxes can be set
 * from two WeeklySchedule objects, and every checkbox change is reported to registered listeners
 * with its day and direction. ButterKnife binds the views and the change handler in the
 * constructor, which then checks Monday to Friday. The return rows can be hidden, and
 * isAllCheckBoxesUnchecked tells callers whether any box is checked at all.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import static org.threeten.bp.DayOfWeek.FRIDAY;
import static org.threeten.bp.DayOfWeek.MONDAY;
import static org.threeten.bp.DayOfWeek.SATURDAY;
import static org.threeten.bp.DayOfWeek.SUNDAY;
import static org.threeten.bp.DayOfWeek.THURSDAY;
import static org.threeten.bp.DayOfWeek.TUESDAY;
import static org.threeten.bp.DayOfWeek.WEDNESDAY;

public class EcoWeeklyScheduleEditView extends LinearLayout {

  /**
   * Called on each registered listener for every checkbox change; isDep is true for the departure
   * row and false for the return row.
   */
  public interface Listener {
    void onCheckboxChanged(boolean isChecked, DayOfWeek dayOfWeek, boolean isDep);
  }

  /**
   * Each id list runs from Monday to Sunday, so list position 0 is Monday; the default-check loop
   * in the constructor relies on this order.
   */
  @BindViews({R.id.textViewMonday, R.id.textViewTuesday, R.id.textViewWednesday, R.id.textViewThursday, R.id.textViewFriday, R.id.textViewSaturday, R.id.textViewSunday})
  List<TextView> weekDays;
  @BindViews({R.id.checkBoxMonDep, R.id.checkBoxTueDep, R.id.checkBoxWenDep, R.id.checkBoxThuDep, R.id.checkBoxFriDep, R.id.checkBoxSatDep, R.id.checkBoxSunDep})
  List<CheckBox> checkboxesDep;
  @BindViews({R.id.checkBoxMonRet, R.id.checkBoxTueRet, R.id.checkBoxWenRet, R.id.checkBoxThuRet, R.id.checkBoxFriRet, R.id.checkBoxSatRet, R.id.checkBoxSunRet})
  List<CheckBox> checkboxesRet;
  @BindView(R.id.backwardRow)
  View backwardRow;
  @BindView(R.id.backwardTitleRow)
  View backwardTitleRow;

  /**
   * Duplicates are kept, so a listener added twice is called twice for each change.
   */
  private List<Listener> listeners = new ArrayList<>();

  public EcoWeeklyScheduleEditView(Context context) {
    this(context, null);
  }

  public EcoWeeklyScheduleEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_crew_checkbox_plan_days, this, true);
    ButterKnife.bind(this);
    // Weekdays (Monday to Friday) are checked by default
    for (int i = 0; i < 5; i++) {
      checkboxesDep.get(i).setChecked(true);
      checkboxesRet.get(i).setChecked(true);
    }
    DateUtils.setWeekdaysToTextView(weekDays, TextStyle.SHORT);
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  /**
   * Translates the checkbox id into a day and a direction; an id not in the switch is ignored.
   */
  @OnCheckedChanged({R.id.checkBoxMonDep, R.id.checkBoxTueDep, R.id.checkBoxWenDep, R.id.checkBoxThuDep, R.id.checkBoxFriDep, R.id.checkBoxSatDep, R.id.checkBoxSunDep,
      R.id.checkBoxMonRet, R.id.checkBoxTueRet, R.id.checkBoxWenRet, R.id.checkBoxThuRet, R.id.checkBoxFriRet, R.id.checkBoxSatRet, R.id.checkBoxSunRet})
  public void onCheckCheckBoxChange(CheckBox cb, boolean state) {
    // Skips the lookup when nobody is listening, which covers the default checks made during
    // construction.
    if (listeners == null || listeners.isEmpty()) {
      return;
    }

    switch (cb.getId()) {
      case R.id.checkBoxMonDep:
        onCheckboxChanged(state, MONDAY, true);
        break;

      case R.id.checkBoxTueDep:
        onCheckboxChanged(state, TUESDAY, true);
        break;

      case R.id.checkBoxWenDep:
        onCheckboxChanged(state, WEDNESDAY, true);
        break;

      case R.id.checkBoxThuDep:
        onCheckboxChanged(state, THURSDAY, true);
        break;

      case R.id.checkBoxFriDep:
        onCheckboxChanged(state, FRIDAY, true);
        break;

      case R.id.checkBoxSatDep:
        onCheckboxChanged(state, SATURDAY, true);
        break;

      case R.id.checkBoxSunDep:
        onCheckboxChanged(state, SUNDAY, true);
        break;

      case R.id.checkBoxMonRet:
        onCheckboxChanged(state, MONDAY, false);
        break;

      case R.id.checkBoxTueRet:
        onCheckboxChanged(state, TUESDAY, false);
        break;

      case R.id.checkBoxWenRet:
        onCheckboxChanged(state, WEDNESDAY, false);
        break;

      case R.id.checkBoxThuRet:
        onCheckboxChanged(state, THURSDAY, false);
        break;

      case R.id.checkBoxFriRet:
        onCheckboxChanged(state, FRIDAY, false);
        break;

      case R.id.checkBoxSatRet:
        onCheckboxChanged(state, SATURDAY, false);
        break;

      case R.id.checkBoxSunRet:
        onCheckboxChanged(state, SUNDAY, false);
        break;
    }
  }

  /**
   * Notifies the listeners in the order they were added.
   */
  private void onCheckboxChanged(boolean isChecked, DayOfWeek dayOfWeek, boolean isDep) {
    if (listeners == null || listeners.isEmpty()) {
      return;
    }
    for (Listener listener : listeners) {
      listener.onCheckboxChanged(isChecked, dayOfWeek, isDep);
    }
  }

  /**
   * Searches the departure boxes before the return boxes, and returns null if neither list holds
   * the id.
   */
  public CheckBox getCheckBoxById(int id) {
    for (CheckBox checkBox : checkboxesDep) {
      if (checkBox.getId() == id) {
        return checkBox;
      }
    }
    for (CheckBox checkBox : checkboxesRet) {
      if (checkBox.getId() == id) {
        return checkBox;
      }
    }
    return null;
  }

  /**
   * A day is checked exactly when its start time is non-empty; TextUtils.isEmpty treats null as
   * empty. A null schedule leaves that row unchanged. Each box whose state actually changes fires
   * onCheckCheckBoxChange, so listeners are told. For example, starting from the defaults, a
   * departure schedule with only mondayStartTime set keeps Monday checked and reports Tuesday to
   * Friday as unchecked.
   */
  public void setWeeklySchedules(WeeklySchedule departureWeeklySchedule, WeeklySchedule returnWeeklySchedule) {
    if (departureWeeklySchedule != null) {
      setCheckBoxChecked(R.id.checkBoxMonDep, !TextUtils.isEmpty(departureWeeklySchedule.mondayStartTime));
      setCheckBoxChecked(R.id.checkBoxTueDep, !TextUtils.isEmpty(departureWeeklySchedule.tuesdayStartTime));
      setCheckBoxChecked(R.id.checkBoxWenDep, !TextUtils.isEmpty(departureWeeklySchedule.wednesdayStartTime));
      setCheckBoxChecked(R.id.checkBoxThuDep, !TextUtils.isEmpty(departureWeeklySchedule.thursdayStartTime));
      setCheckBoxChecked(R.id.checkBoxFriDep, !TextUtils.isEmpty(departureWeeklySchedule.fridayStartTime));
      setCheckBoxChecked(R.id.checkBoxSatDep, !TextUtils.isEmpty(departureWeeklySchedule.saturdayStartTime));
      setCheckBoxChecked(R.id.checkBoxSunDep, !TextUtils.isEmpty(departureWeeklySchedule.sundayStartTime));
    }
    if (returnWeeklySchedule != null) {
      setCheckBoxChecked(R.id.checkBoxMonRet, !TextUtils.isEmpty(returnWeeklySchedule.mondayStartTime));
      setCheckBoxChecked(R.id.checkBoxTueRet, !TextUtils.isEmpty(returnWeeklySchedule.tuesdayStartTime));
      setCheckBoxChecked(R.id.checkBoxWenRet, !TextUtils.isEmpty(returnWeeklySchedule.wednesdayStartTime));
      setCheckBoxChecked(R.id.checkBoxThuRet, !TextUtils.isEmpty(returnWeeklySchedule.thursdayStartTime));
      setCheckBoxChecked(R.id.checkBoxFriRet, !TextUtils.isEmpty(returnWeeklySchedule.fridayStartTime));
      setCheckBoxChecked(R.id.checkBoxSatRet, !TextUtils.isEmpty(returnWeeklySchedule.saturdayStartTime));
      setCheckBoxChecked(R.id.checkBoxSunRet, !TextUtils.isEmpty(returnWeeklySchedule.sundayStartTime));
    }
  }

  /**
   * id must be one of the fourteen checkbox ids; for any other id, getCheckBoxById returns null.
   */
  public void setCheckBoxChecked(int id, boolean state) {
    CheckBox checkBox = getCheckBoxById(id);
    checkBox.setChecked(state);
  }

  /**
   * True only when all fourteen boxes, departure and return, are unchecked; hidden return boxes
   * still count.
   */
  public boolean isAllCheckBoxesUnchecked() {
    for (CheckBox checkBox : checkboxesDep) {
      if (checkBox.isChecked()) {
        return false;
      }
    }
    for (CheckBox checkBox : checkboxesRet) {
      if (checkBox.isChecked()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Applies the same visibility to the return row and its title; GONE also removes their space
   * from the layout, while their checkboxes keep their states.
   */
  public void showBackward(boolean shouldShow) {
    backwardRow.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    backwardTitleRow.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }
}
