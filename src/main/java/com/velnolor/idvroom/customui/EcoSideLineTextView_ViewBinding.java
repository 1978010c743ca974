/*
 * Assigns the three view fields of EcoSideLineTextView by looking up their ids, and clears them
 * again on unbind; each binding can be unbound only once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoSideLineTextView_ViewBinding implements Unbinder {
  private EcoSideLineTextView target;

  public EcoSideLineTextView_ViewBinding(EcoSideLineTextView target) {
    // Uses the view itself as the source, so the ids are looked up among its own inflated
    // children.
    this(target, target);
  }

  public EcoSideLineTextView_ViewBinding(EcoSideLineTextView target, View source) {
    this.target = target;

    target.mEcoSideLineTextView =
        Utils.findRequiredViewAsType(source, R.id.ecoSideLineTextView, "field 'mEcoSideLineTextView'", TextView.class);
    target.infoImageView = Utils.findRequiredView(source, R.id.infoImageView, "field 'infoImageView'");
    target.informationTextView =
        Utils.findRequiredViewAsType(source, R.id.informationTextView, "field 'informationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoSideLineTextView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEcoSideLineTextView = null;
    target.infoImageView = null;
    target.informationTextView = null;
  }
}
