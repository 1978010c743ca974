/*
 * Binds the close icon of an EcoFeedBackLayout to mImageViewCloseFeedbackBanner and clears it on
 * unbind. The lookup throws if the id is absent, and unbinding twice throws because target is
 * already null.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoFeedBackLayout_ViewBinding implements Unbinder {
  private EcoFeedBackLayout target;

  /**
   * Shorthand that searches the layout itself for the icon.
   */
  public EcoFeedBackLayout_ViewBinding(EcoFeedBackLayout target) {
    this(target, target);
  }

  public EcoFeedBackLayout_ViewBinding(EcoFeedBackLayout target, View source) {
    this.target = target;

    target.mImageViewCloseFeedbackBanner = Utils.findRequiredViewAsType(source, R.id.imageViewCloseFeedbackBanner, "field 'mImageViewCloseFeedbackBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcoFeedBackLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewCloseFeedbackBanner = null;
  }
}
