/*
 * Binds the icon and label of EcoPreferenceLuggageEditView by id in the constructor and clears
 * both on unbind.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoPreferenceLuggageEditView_ViewBinding implements Unbinder {
  private EcoPreferenceLuggageEditView target;

  public EcoPreferenceLuggageEditView_ViewBinding(EcoPreferenceLuggageEditView target) {
    this(target, target);
  }

  public EcoPreferenceLuggageEditView_ViewBinding(EcoPreferenceLuggageEditView target, View source) {
    this.target = target;

    // Throws when a required child is missing or is not of the requested type.
    target.imageView =
        Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView =
        Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoPreferenceLuggageEditView target = this.target;
    // Allowed once: a second call fails because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
