/*
 * Binds the single validation button of a NavigoCertifFragment layout through Butter Knife. The
 * constructor finds the required view, stores it and routes debounced clicks to
 * target.navigoValidation(). unbind clears the target and the listener, and may run only once.
 */
package com.velnolor.idvroom.ui.certifications.navigo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public final class NavigoCertifFragment_ViewBinding implements Unbinder {
  private NavigoCertifFragment target;

  private View view2131296441;

  public NavigoCertifFragment_ViewBinding(final NavigoCertifFragment target, View source) {
    this.target = target;

    View view;
    // Fails fast if the buttonNavigoValidation view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.buttonNavigoValidation, "method 'navigoValidation'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigoValidation();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
