/*
 * Binds the icon and the two text views of an EcoDetailedRoundedDrawableButton and releases them.
 * The constructor looks up each id under source and throws if any is missing, and unbind nulls the
 * same three fields after clearing its target, so a repeated unbind throws instead.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoDetailedRoundedDrawableButton_ViewBinding implements Unbinder {
  private EcoDetailedRoundedDrawableButton target;

  /**
   * Uses the button as its own source, so its layout must be inflated before this runs.
   */
  public EcoDetailedRoundedDrawableButton_ViewBinding(EcoDetailedRoundedDrawableButton target) {
    this(target, target);
  }

  public EcoDetailedRoundedDrawableButton_ViewBinding(EcoDetailedRoundedDrawableButton target,
      View source) {
    this.target = target;

    target.imageViewDetailedDrawableButton = Utils.findRequiredViewAsType(source, R.id.imageViewDetailedDrawableButton, "field 'imageViewDetailedDrawableButton'", ImageView.class);
    target.textViewFavoriteName = Utils.findRequiredViewAsType(source, R.id.textViewFavoriteName, "field 'textViewFavoriteName'", TextView.class);
    target.textViewFavoriteDetailed = Utils.findRequiredViewAsType(source, R.id.textViewFavoriteDetailed, "field 'textViewFavoriteDetailed'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoDetailedRoundedDrawableButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewDetailedDrawableButton = null;
    target.textViewFavoriteName = null;
    target.textViewFavoriteDetailed = null;
  }
}
