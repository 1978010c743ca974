/*
 * Assigns EcoRoundedDrawableButton's icon, label and arrow fields from the views with matching
 * ids, checking each view's type, and nulls them again on unbind. A missing id or a view of the
 * wrong type raises an exception naming the field. The binding holds the button only until unbind,
 * which is allowed once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoRoundedDrawableButton_ViewBinding implements Unbinder {
  private EcoRoundedDrawableButton target;

  public EcoRoundedDrawableButton_ViewBinding(EcoRoundedDrawableButton target) {
    // Searches the button's own view hierarchy.
    this(target, target);
  }

  public EcoRoundedDrawableButton_ViewBinding(EcoRoundedDrawableButton target, View source) {
    this.target = target;

    target.mDrawableRoundedButtonImageView = Utils.findRequiredViewAsType(source, R.id.drawableRoundedButtonImageView, "field 'mDrawableRoundedButtonImageView'", ImageView.class);
    target.mDrawableRoundedButtonTextView = Utils.findRequiredViewAsType(source, R.id.drawableRoundedButtonTextView, "field 'mDrawableRoundedButtonTextView'", TextView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.nextImageView, "field 'nextImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcoRoundedDrawableButton target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawableRoundedButtonImageView = null;
    target.mDrawableRoundedButtonTextView = null;
    target.nextImageView = null;
  }
}
