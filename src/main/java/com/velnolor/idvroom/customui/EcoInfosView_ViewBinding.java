/*
 * Links an EcoInfosView to its child views and wires the header button to onInfosClick. The button
 * is looked up once, kept both as the typed target field and as a plain reference here, and given
 * a debouncing click listener; unbind nulls the target fields and uses that kept reference to
 * remove the listener.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoInfosView_ViewBinding implements Unbinder {
  private EcoInfosView target;

  private View linearLayoutInfosButtonView;

  public EcoInfosView_ViewBinding(EcoInfosView target) {
    this(target, target);
  }

  public EcoInfosView_ViewBinding(final EcoInfosView target, View source) {
    this.target = target;

    View view;
    target.imageViewDown =
        Utils.findRequiredViewAsType(source, R.id.imageViewDown, "field 'imageViewDown'", ImageView.class);
    target.textViewInfos =
        Utils.findRequiredViewAsType(source, R.id.textViewInfos, "field 'textViewInfos'", TextView.class);
    target.layoutMoreInfos = Utils.findRequiredViewAsType(source, R.id.layoutMoreInfos,
        "field 'layoutMoreInfos'", LinearLayout.class);
    // Fetched as a plain View first so the same object serves both the cast field and the click
    // listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.linearLayoutInfosButton,
        "field 'linearLayoutInfosButton' and method 'onInfosClick'");
    target.linearLayoutInfosButton =
        Utils.castView(view, R.id.linearLayoutInfosButton, "field 'linearLayoutInfosButton'",
            LinearLayout.class);
    linearLayoutInfosButtonView = view;
    // ButterKnife's debouncing listener drops clicks arriving right after one it has handled, so a
    // quick double tap toggles the panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfosClick();
      }
    });
  }

  @Override
  public void unbind() {
    EcoInfosView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewDown = null;
    target.textViewInfos = null;
    target.layoutMoreInfos = null;
    target.linearLayoutInfosButton = null;

    // The kept reference is still valid here even though the target's field was just nulled, so
    // the listener can be removed.
    linearLayoutInfosButtonView.setOnClickListener(null);
    linearLayoutInfosButtonView = null;
  }
}
