/*
 * Assigns the root layout and both text views of EcoTwoLineTitleView by id, failing with the
 * quoted field name if one is missing, and clears the fields on unbind.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoTwoLineTitleView_ViewBinding implements Unbinder {
  private EcoTwoLineTitleView target;

  public EcoTwoLineTitleView_ViewBinding(EcoTwoLineTitleView target) {
    // The view is its own source, so the lookups search its inflated children.
    this(target, target);
  }

  public EcoTwoLineTitleView_ViewBinding(EcoTwoLineTitleView target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.firstTextView = Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'firstTextView'", TextView.class);
    target.secondTextView = Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'secondTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoTwoLineTitleView target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.firstTextView = null;
    target.secondTextView = null;
  }
}
