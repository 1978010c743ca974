/*
 * Connects the four child views of an EcoBigButton to its fields and clears them again. The
 * constructor looks each one up under source, and unbind nulls the same fields and the stored
 * target, so a second unbind call throws instead of clearing twice.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoBigButton_ViewBinding implements Unbinder {
  private EcoBigButton target;

  /**
   * Uses the button itself as the view tree to search, so its children must already be inflated
   * into it when this runs.
   */
  public EcoBigButton_ViewBinding(EcoBigButton target) {
    this(target, target);
  }

  public EcoBigButton_ViewBinding(EcoBigButton target, View source) {
    this.target = target;

    target.imageViewButton = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageViewButton'", ImageView.class);
    target.textViewButtonTitle = Utils.findRequiredViewAsType(source, 2131297545, "field 'textViewButtonTitle'", TextView.class);
    target.textViewButtonSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'textViewButtonSubTitle'", TextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcoBigButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewButton = null;
    target.textViewButtonTitle = null;
    target.textViewButtonSubTitle = null;
    target.imageViewArrow = null;
  }
}
