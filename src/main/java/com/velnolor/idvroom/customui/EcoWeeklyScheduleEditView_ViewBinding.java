/*
 * Connects an EcoWeeklyScheduleEditView to the views under a source view. The constructor looks up
 * two rows and fourteen checkboxes, and routes every checkbox's check change to
 * target.onCheckCheckBoxChange. It then stores the same checkboxes in two ordered seven-element
 * lists, plus a third list of seven TextViews. Each checkbox is also kept in a private field of
 * its own so that unbind can later detach its listener. Unbind may run only once and clears both
 * the target's fields and this object's fields.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

/**
 * The view fields are pairwise distinct, one per checkbox id. Adding a checkbox to the layout's
 * handler set means adding a field, a lookup with a listener in the constructor, and a removal in
 * unbind.
 */
public class EcoWeeklyScheduleEditView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it back to null, and that null value is
   * what marks the bindings as cleared.
   */
  private EcoWeeklyScheduleEditView target;

  /**
   * Holds the checkBoxMonDep view so that unbind can remove the listener set on it. Each view
   * field below plays the same role for the checkbox assigned to it in the constructor.
   */
  private View view2131296535;

  private View view2131296546;

  private View view2131296548;

  private View view2131296544;

  private View view2131296533;

  private View view2131296540;

  private View view2131296542;

  private View view2131296536;

  private View view2131296547;

  private View view2131296549;

  private View view2131296545;

  private View view2131296534;

  private View view2131296541;

  private View view2131296543;

  /**
   * Passes target as its own source, so every id is searched inside the target's own view
   * hierarchy.
   */
  public EcoWeeklyScheduleEditView_ViewBinding(EcoWeeklyScheduleEditView target) {
    this(target, target);
  }

  /**
   * Any id missing from source makes findRequiredView throw before later lookups run. The target
   * can then be left with only some of its fields set, and no Unbinder is returned to clear them.
   */
  public EcoWeeklyScheduleEditView_ViewBinding(final EcoWeeklyScheduleEditView target, View source) {
    this.target = target;

    // Reused for each checkbox in turn. Each value is copied into its own field right after the
    // lookup, because the local is overwritten by the next lookup.
    View view;
    // The quoted string only names the binding in the exception message if the view is missing.
    target.backwardTitleRow = Utils.findRequiredView(source, R.id.backwardTitleRow, "field 'backwardTitleRow'");
    target.backwardRow = Utils.findRequiredView(source, R.id.backwardRow, "field 'backwardRow'");
    // The view is fetched as a plain View and then cast to CompoundButton. A widget at this id
    // that is not a CompoundButton fails with ClassCastException here, at bind time.
    view = Utils.findRequiredView(source, R.id.checkBoxMonDep, "method 'onCheckCheckBoxChange'");
    view2131296535 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam narrows the CompoundButton to CheckBox. A CompoundButton that is not a
        // CheckBox passes the cast above but fails here, on its first check change rather than at
        // bind time.
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    // Same pattern as checkBoxMonDep. All fourteen listeners call the same target method, so
    // onCheckCheckBoxChange can tell the boxes apart only by the button it receives.
    view = Utils.findRequiredView(source, R.id.checkBoxTueDep, "method 'onCheckCheckBoxChange'");
    view2131296546 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxWenDep, "method 'onCheckCheckBoxChange'");
    view2131296548 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxThuDep, "method 'onCheckCheckBoxChange'");
    view2131296544 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFriDep, "method 'onCheckCheckBoxChange'");
    view2131296533 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxSatDep, "method 'onCheckCheckBoxChange'");
    view2131296540 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxSunDep, "method 'onCheckCheckBoxChange'");
    view2131296542 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    // The checkboxes ending in Ret share the handler with those ending in Dep, so the handler also
    // has to tell the two groups apart from the button passed in.
    view = Utils.findRequiredView(source, R.id.checkBoxMonRet, "method 'onCheckCheckBoxChange'");
    view2131296536 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxTueRet, "method 'onCheckCheckBoxChange'");
    view2131296547 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxWenRet, "method 'onCheckCheckBoxChange'");
    view2131296549 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxThuRet, "method 'onCheckCheckBoxChange'");
    view2131296545 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFriRet, "method 'onCheckCheckBoxChange'");
    view2131296534 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxSatRet, "method 'onCheckCheckBoxChange'");
    view2131296541 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxSunRet, "method 'onCheckCheckBoxChange'");
    view2131296543 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckCheckBoxChange(Utils.<CheckBox>castParam(buttonView, "onCheckedChanged", 0, "onCheckCheckBoxChange", 0, CheckBox.class), isChecked);
      }
    });
    // The order is fixed from Mon to Sun, so index 0 is checkBoxMonDep and index 6 is
    // checkBoxSunDep. The ids match the ones above, so these entries are the same objects that
    // already carry listeners.
    target.checkboxesDep = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxTueDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxWenDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxThuDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSatDep, "field 'checkboxesDep'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunDep, "field 'checkboxesDep'", CheckBox.class));
    // Uses the same index order as checkboxesDep. For example, index 4 is checkBoxFriRet here and
    // checkBoxFriDep there, so one index addresses matching boxes in both lists.
    target.checkboxesRet = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxTueRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxWenRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxThuRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSatRet, "field 'checkboxesRet'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunRet, "field 'checkboxesRet'", CheckBox.class));
    // Also ordered Monday to Sunday, so index 4 is textViewFriday, lining up with index 4 of both
    // checkbox lists.
    target.weekDays = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.textViewMonday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewTuesday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewWednesday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewThursday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewFriday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewSaturday, "field 'weekDays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewSunday, "field 'weekDays'", TextView.class));
  }

  @Override
  public void unbind() {
    EcoWeeklyScheduleEditView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below are nulled, so once this line runs, a later call is rejected
    // by the check above.
    this.target = null;

    // Only the target's fields are nulled; its views stay in the layout.
    target.backwardTitleRow = null;
    target.backwardRow = null;
    target.checkboxesDep = null;
    target.checkboxesRet = null;
    target.weekDays = null;

    ((CompoundButton) view2131296535).setOnCheckedChangeListener(null);
    // The cast on the line above reads this field, so the listener has to be removed before the
    // field is nulled; the reverse order would throw NullPointerException. Every pair below
    // follows the same order.
    view2131296535 = null;
    ((CompoundButton) view2131296546).setOnCheckedChangeListener(null);
    view2131296546 = null;
    ((CompoundButton) view2131296548).setOnCheckedChangeListener(null);
    view2131296548 = null;
    ((CompoundButton) view2131296544).setOnCheckedChangeListener(null);
    view2131296544 = null;
    ((CompoundButton) view2131296533).setOnCheckedChangeListener(null);
    view2131296533 = null;
    ((CompoundButton) view2131296540).setOnCheckedChangeListener(null);
    view2131296540 = null;
    ((CompoundButton) view2131296542).setOnCheckedChangeListener(null);
    view2131296542 = null;
    ((CompoundButton) view2131296536).setOnCheckedChangeListener(null);
    view2131296536 = null;
    ((CompoundButton) view2131296547).setOnCheckedChangeListener(null);
    view2131296547 = null;
    ((CompoundButton) view2131296549).setOnCheckedChangeListener(null);
    view2131296549 = null;
    ((CompoundButton) view2131296545).setOnCheckedChangeListener(null);
    view2131296545 = null;
    ((CompoundButton) view2131296534).setOnCheckedChangeListener(null);
    view2131296534 = null;
    ((CompoundButton) view2131296541).setOnCheckedChangeListener(null);
    view2131296541 = null;
    ((CompoundButton) view2131296543).setOnCheckedChangeListener(null);
    view2131296543 = null;
  }
}
