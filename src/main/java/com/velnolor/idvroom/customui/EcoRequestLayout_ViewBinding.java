/*
 * Connects EcoRequestLayout's two text-view fields to the views with matching ids, and clears them
 * again on unbind. The lookup throws if either id is missing or is not a TextView, and unbind can
 * run only once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoRequestLayout_ViewBinding implements Unbinder {
  private EcoRequestLayout target;

  public EcoRequestLayout_ViewBinding(EcoRequestLayout target) {
    // Uses the layout itself as the view tree that is searched.
    this(target, target);
  }

  public EcoRequestLayout_ViewBinding(EcoRequestLayout target, View source) {
    this.target = target;

    target.textViewRequestNumber = Utils.findRequiredViewAsType(source, R.id.textViewRequestNumber, "field 'textViewRequestNumber'", TextView.class);
    target.textViewRequest = Utils.findRequiredViewAsType(source, R.id.textViewRequest, "field 'textViewRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoRequestLayout target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRequestNumber = null;
    target.textViewRequest = null;
  }
}
