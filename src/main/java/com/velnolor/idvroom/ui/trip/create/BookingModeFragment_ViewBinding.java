/*
 * Binds BookingModeFragment's radio buttons and title views by id and wires five click targets to
 * its handlers. The auto radio and auto layout call onAutoClicked, the manual radio and manual
 * layout call onManualClicked, and the publish button calls onPublishButtonClicked. Each click
 * goes through DebouncingOnClickListener, which drops clicks that follow one another too quickly.
 * The clicked views are kept in fields so that unbind can remove their listeners before clearing
 * the fragment's fields.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class BookingModeFragment_ViewBinding implements Unbinder {
  private BookingModeFragment target;

  /**
   * Held so that unbind can detach the listeners; the two layouts and the publish button have no
   * field in the fragment.
   */
  private View autoRadioView;
  private View manualRadioView;
  private View autoLayoutView;
  private View manualLayoutView;
  private View publishButtonView;

  @UiThread
  public BookingModeFragment_ViewBinding(final BookingModeFragment target, View source) {
    this.target = target;

    View view;
    // A radio both fills a field and gets a click handler, so it is looked up once as a plain view
    // and then cast.
    view = Utils.findRequiredView(source, R.id.autoRadio, "field 'autoRadio' and method 'onAutoClicked'");
    target.autoRadio = Utils.castView(view, R.id.autoRadio, "field 'autoRadio'", RadioButton.class);
    autoRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manualRadio, "field 'manualRadio' and method 'onManualClicked'");
    target.manualRadio = Utils.castView(view, R.id.manualRadio, "field 'manualRadio'", RadioButton.class);
    manualRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualClicked();
      }
    });
    target.autoTextView = Utils.findRequiredViewAsType(source, R.id.autoTextView, "field 'autoTextView'", TextView.class);
    target.manualTextView = Utils.findRequiredViewAsType(source, R.id.manualTextView, "field 'manualTextView'", TextView.class);
    // The layouts around the radios map to the same handlers, so tapping anywhere on the row acts
    // like tapping its radio.
    view = Utils.findRequiredView(source, R.id.autoLayout, "method 'onAutoClicked'");
    autoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manualLayout, "method 'onManualClicked'");
    manualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.publishButton, "method 'onPublishButtonClicked'");
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingModeFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoRadio = null;
    target.manualRadio = null;
    target.autoTextView = null;
    target.manualTextView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    autoRadioView.setOnClickListener(null);
    autoRadioView = null;
    manualRadioView.setOnClickListener(null);
    manualRadioView = null;
    autoLayoutView.setOnClickListener(null);
    autoLayoutView = null;
    manualLayoutView.setOnClickListener(null);
    manualLayoutView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
  }
}
