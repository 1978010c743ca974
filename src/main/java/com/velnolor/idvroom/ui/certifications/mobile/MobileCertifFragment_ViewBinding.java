/*
 * Wires the two buttons of a MobileCertifFragment layout to its handlers with Butter Knife. The
 * constructor finds each required view under source, keeps it in a field and attaches a debouncing
 * click listener that calls resendCodeAction or mobileCertificationAction on the target. unbind
 * reverses this once, dropping the target and both listeners so the views stop referring to the
 * fragment.
 */
package com.velnolor.idvroom.ui.certifications.mobile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public final class MobileCertifFragment_ViewBinding implements Unbinder {
  private MobileCertifFragment target;

  private View view2131296445;

  private View view2131296444;

  public MobileCertifFragment_ViewBinding(final MobileCertifFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no buttonPhoneCertifActionResend; the quoted method name appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.buttonPhoneCertifActionResend, "method 'resendCodeAction'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCodeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPhoneCertifAction, "method 'mobileCertificationAction'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileCertificationAction();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind: after the first one target is null, so the call throws
    // instead of touching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
