/*
 * Assigns the four child views of an EcoCommunityLayout to its fields and releases them. Each
 * lookup is required, so a layout lacking one of the ids fails in the constructor rather than
 * leaving a null field; unbind nulls the fields and its own target, and throws if called twice.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoCommunityLayout_ViewBinding implements Unbinder {
  private EcoCommunityLayout target;

  /**
   * Shorthand for binding with the layout as its own search root.
   */
  public EcoCommunityLayout_ViewBinding(EcoCommunityLayout target) {
    this(target, target);
  }

  public EcoCommunityLayout_ViewBinding(EcoCommunityLayout target, View source) {
    this.target = target;

    target.mImageViewCommunityLogo = Utils.findRequiredViewAsType(source, R.id.imageViewCommunityLogo, "field 'mImageViewCommunityLogo'", ImageView.class);
    target.mTextViewCommunityMemberNumber = Utils.findRequiredViewAsType(source, R.id.textViewCommunityMemberNumber, "field 'mTextViewCommunityMemberNumber'", TextView.class);
    target.mTextViewCommunityTripNumber = Utils.findRequiredViewAsType(source, R.id.textViewCommunityTripNumber, "field 'mTextViewCommunityTripNumber'", TextView.class);
    target.mTextViewCommunityName = Utils.findRequiredViewAsType(source, R.id.textViewCommunityName, "field 'mTextViewCommunityName'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoCommunityLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of repeating the
    // work.
    this.target = null;

    target.mImageViewCommunityLogo = null;
    target.mTextViewCommunityMemberNumber = null;
    target.mTextViewCommunityTripNumber = null;
    target.mTextViewCommunityName = null;
  }
}
