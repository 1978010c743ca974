/*
 * Binds EcoRoundedImageView's mask, avatar image and background fields to the views with matching
 * ids, and nulls them on unbind. The mask and image are checked against their types, while the
 * background is fetched as a plain View, so any view type matches it. A missing id throws, and
 * unbind may run only once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.maskable.MaskableFrameLayout;

public class EcoRoundedImageView_ViewBinding implements Unbinder {
  private EcoRoundedImageView target;

  public EcoRoundedImageView_ViewBinding(EcoRoundedImageView target) {
    // Searches the avatar view's own hierarchy.
    this(target, target);
  }

  public EcoRoundedImageView_ViewBinding(EcoRoundedImageView target, View source) {
    this.target = target;

    target.avatarmask = Utils.findRequiredViewAsType(source, R.id.avatarmask, "field 'avatarmask'", MaskableFrameLayout.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    EcoRoundedImageView target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarmask = null;
    target.imageViewAvatar = null;
    target.backgroundView = null;
  }
}
