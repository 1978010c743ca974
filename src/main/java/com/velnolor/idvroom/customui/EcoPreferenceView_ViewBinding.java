/*
 * Binds the icon and label of EcoPreferenceView by id in the constructor and clears both on
 * unbind.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoPreferenceView_ViewBinding implements Unbinder {
  private EcoPreferenceView target;

  public EcoPreferenceView_ViewBinding(EcoPreferenceView target) {
    this(target, target);
  }

  /**
   * Searches within source, which is the view itself when the one-argument constructor is used.
   */
  public EcoPreferenceView_ViewBinding(EcoPreferenceView target, View source) {
    this.target = target;

    target.imageView =
        Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView =
        Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoPreferenceView target = this.target;
    // Rejects a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
