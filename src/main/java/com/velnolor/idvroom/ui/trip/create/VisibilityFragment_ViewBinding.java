/*
 * Connects VisibilityFragment's views to its fields and handlers, and disconnects them in unbind.
 * Both checkboxes call their handler on every checked-state change, whether it comes from a tap or
 * from code. The continue button and the two community arrows use debounced click listeners. Views
 * that carry a listener are also kept here, so unbind can remove the listeners after the
 * fragment's fields are cleared. Binding runs on the UI thread, and unbind may run only once.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class VisibilityFragment_ViewBinding implements Unbinder {
  private VisibilityFragment target;

  /**
   * The views that carry listeners; the two arrow buttons have no field in the fragment, so these
   * are unbind's only references to them.
   */
  private View searchResultsCheckBoxView;
  private View myCommunityCheckBoxView;
  private View continueButtonView;
  private View prevCommunityButtonView;
  private View nextCommunityButtonView;

  @UiThread
  public VisibilityFragment_ViewBinding(final VisibilityFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a changed
    // layout fails at bind time.
    target.helpTextView = Utils.findRequiredViewAsType(source, R.id.helpTextView, "field 'helpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchResultsCheckBox, "field 'searchResultsCheckBox' and method 'onResultsCheckBoxClicked'");
    target.searchResultsCheckBox = Utils.castView(view, R.id.searchResultsCheckBox, "field 'searchResultsCheckBox'", CheckBox.class);
    // The new checked flag is not passed on; onResultsCheckBoxClicked takes no argument and also
    // runs when the state is set from code.
    searchResultsCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onResultsCheckBoxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myCommunityCheckBox, "field 'myCommunityCheckBox' and method 'onCommunityCheckBoxClicked'");
    target.myCommunityCheckBox = Utils.castView(view, R.id.myCommunityCheckBox, "field 'myCommunityCheckBox'", CheckBox.class);
    // Same as the first checkbox: any checked-state change calls onCommunityCheckBoxClicked with
    // no argument.
    myCommunityCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCommunityCheckBoxClicked();
      }
    });
    target.communitiesViewPager = Utils.findRequiredViewAsType(source, R.id.communitiesViewPager, "field 'communitiesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onContinueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClicked();
      }
    });
    // Only a handler is bound here; the fragment has no field for this button or the next one.
    view = Utils.findRequiredView(source, R.id.prevCommunityButton, "method 'onPrevCommunityClick'");
    prevCommunityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextCommunityButton, "method 'onNextCommunityClick'");
    nextCommunityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextCommunityClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibilityFragment target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners are removed from the views kept here, so no
    // callback reaches the fragment after unbind.
    target.helpTextView = null;
    target.searchResultsCheckBox = null;
    target.myCommunityCheckBox = null;
    target.communitiesViewPager = null;
    target.continueButton = null;

    ((CompoundButton) searchResultsCheckBoxView).setOnCheckedChangeListener(null);
    searchResultsCheckBoxView = null;
    ((CompoundButton) myCommunityCheckBoxView).setOnCheckedChangeListener(null);
    myCommunityCheckBoxView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    prevCommunityButtonView.setOnClickListener(null);
    prevCommunityButtonView = null;
    nextCommunityButtonView.setOnClickListener(null);
    nextCommunityButtonView = null;
  }
}
