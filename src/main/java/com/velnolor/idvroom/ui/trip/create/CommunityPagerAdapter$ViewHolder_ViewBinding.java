/*
 * Fills the image and text fields of a CommunityPagerAdapter.ViewHolder from the views with those
 * ids in a page layout, and nulls them on unbind. Both lookups are required, so a page without
 * either id fails at construction.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class CommunityPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityPagerAdapter.ViewHolder target;

  @UiThread
  public CommunityPagerAdapter$ViewHolder_ViewBinding(CommunityPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
