/*
 * Binds each view field of a credit card row holder to its view in the row layout, and later
 * clears those fields. The constructor looks up every view by id and type inside the given source
 * view. unbind sets every field back to null, and it may run only once per binding.
 */
package com.velnolor.idvroom.ui.booking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class CreditCardAdapter$CreditCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which marks the binding as cleared.
   */
  private CreditCardAdapter.CreditCardViewHolder target;

  public CreditCardAdapter$CreditCardViewHolder_ViewBinding(
      CreditCardAdapter.CreditCardViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent from the
    // source view or the view found is not of the given type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", ViewGroup.class);
    target.radioView = Utils.findRequiredViewAsType(source, R.id.radioView, "field 'radioView'", RadioButton.class);
    target.cardTypeImageView = Utils.findRequiredViewAsType(source, R.id.cardTypeImageView, "field 'cardTypeImageView'", ImageView.class);
    target.cardTypeTextView = Utils.findRequiredViewAsType(source, R.id.cardTypeTextView, "field 'cardTypeTextView'", TextView.class);
    target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.cardNumberTextView, "field 'cardNumberTextView'", TextView.class);
    target.cardHolderNameTextView = Utils.findRequiredViewAsType(source, R.id.cardHolderNameTextView, "field 'cardHolderNameTextView'", TextView.class);
    target.cardExpiryTextView = Utils.findRequiredViewAsType(source, R.id.cardExpiryTextView, "field 'cardExpiryTextView'", TextView.class);
    target.confirmCardViewGroup = Utils.findRequiredViewAsType(source, R.id.confirmCardViewGroup, "field 'confirmCardViewGroup'", ViewGroup.class);
    target.numberFirstPartTextView = Utils.findRequiredViewAsType(source, R.id.numberFirstPartTextView, "field 'numberFirstPartTextView'", TextView.class);
    target.numberLastPartTextView = Utils.findRequiredViewAsType(source, R.id.numberLastPartTextView, "field 'numberLastPartTextView'", TextView.class);
    target.numberCenterPartEditText = Utils.findRequiredViewAsType(source, R.id.numberCenterPartEditText, "field 'numberCenterPartEditText'", EditText.class);
    target.cvvEditText = Utils.findRequiredViewAsType(source, R.id.cvvEditText, "field 'cvvEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    CreditCardAdapter.CreditCardViewHolder target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the holder.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.headerView = null;
    target.radioView = null;
    target.cardTypeImageView = null;
    target.cardTypeTextView = null;
    target.cardNumberTextView = null;
    target.cardHolderNameTextView = null;
    target.cardExpiryTextView = null;
    target.confirmCardViewGroup = null;
    target.numberFirstPartTextView = null;
    target.numberLastPartTextView = null;
    target.numberCenterPartEditText = null;
    target.cvvEditText = null;
  }
}
