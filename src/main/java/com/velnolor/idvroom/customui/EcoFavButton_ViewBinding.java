/*
 * Assigns an EcoFavButton's imageView and textView from the ids imageView and textView under
 * source, and clears them on unbind. Missing ids throw at bind time, and a second unbind throws
 * because target was already cleared.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoFavButton_ViewBinding implements Unbinder {
  private EcoFavButton target;

  /**
   * Searches the button itself as the root.
   */
  public EcoFavButton_ViewBinding(EcoFavButton target) {
    this(target, target);
  }

  public EcoFavButton_ViewBinding(EcoFavButton target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoFavButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
