/*
 * Binds the booking payment fragment to the views under a root view. The constructor looks up each
 * view by id and stores it in a fragment field. It also attaches debounced click listeners that
 * call the fragment's handlers. unbind() undoes both steps and can run only once. The constructor
 * must run after the layout holding every listed id exists, and unbind() must run before those
 * views are discarded.
 */
package com.velnolor.idvroom.ui.booking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoAmountView;

public class PaymentMethodFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind() sets it to null, and that is how a second unbind() call is
   * detected and rejected.
   */
  private PaymentMethodFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind() can remove exactly
   * those listeners later.
   */
  private View view2131297139;

  private View view2131296334;

  private View view2131296615;

  private View view2131296776;

  private View view2131297135;

  private View view2131297136;

  private View view2131297140;

  private View view2131297141;

  private View view2131297330;

  /**
   * Every lookup is required: if an id is missing, or castView meets a view of the wrong type, an
   * IllegalStateException is thrown that quotes the description string. Steps run in order, so a
   * failure part way leaves the earlier fields already set on the fragment.
   */
  public PaymentMethodFragment_ViewBinding(final PaymentMethodFragment target, View source) {
    this.target = target;

    View view;
    target.cartViewGroup = Utils.findRequiredViewAsType(source, R.id.cartViewGroup, "field 'cartViewGroup'", ViewGroup.class);
    target.emptyViewGroup = Utils.findRequiredViewAsType(source, R.id.emptyViewGroup, "field 'emptyViewGroup'", ViewGroup.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.totalView, "field 'totalView'", EcoAmountView.class);
    target.feesTotalViewGroup = Utils.findRequiredViewAsType(source, R.id.feesTotalViewGroup, "field 'feesTotalViewGroup'", ViewGroup.class);
    target.feesTotalView = Utils.findRequiredViewAsType(source, R.id.feesTotalView, "field 'feesTotalView'", TextView.class);
    target.feesTotalInfoView = Utils.findRequiredViewAsType(source, R.id.feesTotalInfoView, "field 'feesTotalInfoView'", TextView.class);
    target.taxTotalViewGroup = Utils.findRequiredViewAsType(source, R.id.taxTotalViewGroup, "field 'taxTotalViewGroup'", ViewGroup.class);
    target.taxTotalView = Utils.findRequiredViewAsType(source, R.id.taxTotalView, "field 'taxTotalView'", TextView.class);
    target.paymentMethodCardRadio = Utils.findRequiredViewAsType(source, R.id.paymentMethodCardRadio, "field 'paymentMethodCardRadio'", RadioButton.class);
    target.paymentMethodWalletRadio = Utils.findRequiredViewAsType(source, R.id.paymentMethodWalletRadio, "field 'paymentMethodWalletRadio'", RadioButton.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both. An error message for this id then points at both uses.
    view = Utils.findRequiredView(source, R.id.paymentMethodWalletAmountView, "field 'paymentMethodWalletAmountView' and method 'onWalletViewClicked'");
    target.paymentMethodWalletAmountView = Utils.castView(view, R.id.paymentMethodWalletAmountView, "field 'paymentMethodWalletAmountView'", TextView.class);
    view2131297139 = view;
    // A debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same wallet handler is also attached to the wallet image and label views further
        // down. The clicked view is passed through so the handler can tell the three sources
        // apart.
        target.onWalletViewClicked(p0);
      }
    });
    // These two layouts are bound as plain View, so no cast check is made.
    target.paymentMethodCardLayout = Utils.findRequiredView(source, R.id.paymentMethodCardLayout, "field 'paymentMethodCardLayout'");
    target.paymentMethodWalletLayout = Utils.findRequiredView(source, R.id.paymentMethodWalletLayout, "field 'paymentMethodWalletLayout'");
    target.cartLinesGiftViewGroup = Utils.findRequiredViewAsType(source, R.id.cartLinesGiftViewGroup, "field 'cartLinesGiftViewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.addGiftView, "field 'addGiftView' and method 'onAddGiftViewClicked'");
    target.addGiftView = Utils.castView(view, R.id.addGiftView, "field 'addGiftView'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGiftViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onConfirmButtonClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClicked();
      }
    });
    // The resource ids here do not match the field names, so renaming a field does not require
    // renaming the id.
    target.cguCheckbox = Utils.findRequiredViewAsType(source, R.id.cat_trip_cgu_confirmation_check_box, "field 'cguCheckbox'", CheckBox.class);
    target.cguTextView = Utils.findRequiredViewAsType(source, R.id.cat_trip_cgu_confirmation_tv_view, "field 'cguTextView'", TextView.class);
    target.cartLinesTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartLinesTripRecyclerView, "field 'cartLinesTripRecyclerView'", RecyclerView.class);
    // This view and the ones after it are looked up only to take a click. They set no fragment
    // field, and the reference is kept here only for removing the listener.
    view = Utils.findRequiredView(source, R.id.feesTotalImageView, "method 'onFeesInfoClicked'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeesInfoClicked(p0);
      }
    });
    // Card image and card label both route to onCardViewClicked, so a tap on either one has the
    // same effect.
    view = Utils.findRequiredView(source, R.id.paymentMethodCardImageView, "method 'onCardViewClicked'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentMethodCardLabelView, "method 'onCardViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentMethodWalletImageView, "method 'onWalletViewClicked'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentMethodWalletLabelView, "method 'onWalletViewClicked'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTripButton, "method 'onSearchTripButtonClicked'");
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTripButtonClicked();
      }
    });
  }

  /**
   * Clears the fragment's fields and removes every listener added by the constructor. A second
   * call throws instead of running twice.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fragment's fields are
    // nulled through it.
    PaymentMethodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartViewGroup = null;
    target.emptyViewGroup = null;
    target.totalView = null;
    target.feesTotalViewGroup = null;
    target.feesTotalView = null;
    target.feesTotalInfoView = null;
    target.taxTotalViewGroup = null;
    target.taxTotalView = null;
    target.paymentMethodCardRadio = null;
    target.paymentMethodWalletRadio = null;
    target.paymentMethodWalletAmountView = null;
    target.paymentMethodCardLayout = null;
    target.paymentMethodWalletLayout = null;
    target.cartLinesGiftViewGroup = null;
    target.addGiftView = null;
    target.continueButton = null;
    target.cguCheckbox = null;
    target.cguTextView = null;
    target.cartLinesTripRecyclerView = null;

    // The listeners captured the fragment passed to the constructor. Without removing them, a
    // click on a still-attached view would call into the fragment after unbind.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
