/*
 * Connects the activity's send button to onSendButtonClick through ButterKnife, and undoes that
 * link in unbind.
 */
package com.velnolor.idvroom.ui.message;

import android.view.View;

import com.velnolor.idvroom.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SendMessageToUserActivity_ViewBinding implements Unbinder {
  private SendMessageToUserActivity target;

  private View view2131297356;

  public SendMessageToUserActivity_ViewBinding(SendMessageToUserActivity target) {
    // With no root given, the window's decor view is searched, so the button must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SendMessageToUserActivity_ViewBinding(final SendMessageToUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.sendButton is absent; the string only names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClick'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind hit this check; removing the listener stops the
    // button keeping the activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297356.setOnClickListener(null);
    view2131297356 = null;
  }
}
