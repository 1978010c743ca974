/*
 * Binds EcoRoundedIconSelector's container and icon fields to the views with matching ids,
 * checking that each is a LinearLayout or ImageView, and clears both on unbind. A missing id or
 * wrong type throws an exception naming the field, and unbind may run only once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoRoundedIconSelector_ViewBinding implements Unbinder {
  private EcoRoundedIconSelector target;

  public EcoRoundedIconSelector_ViewBinding(EcoRoundedIconSelector target) {
    // Searches the selector's own view hierarchy.
    this(target, target);
  }

  public EcoRoundedIconSelector_ViewBinding(EcoRoundedIconSelector target, View source) {
    this.target = target;

    target.linearLayoutRoundedIconSelector = Utils.findRequiredViewAsType(source, R.id.linearLayoutRoundedIconSelector, "field 'linearLayoutRoundedIconSelector'", LinearLayout.class);
    target.imageViewRoundedIconSelector = Utils.findRequiredViewAsType(source, R.id.imageViewRoundedIconSelector, "field 'imageViewRoundedIconSelector'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcoRoundedIconSelector target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutRoundedIconSelector = null;
    target.imageViewRoundedIconSelector = null;
  }
}
