/*
 * Binds an EditTextPlaceholderInline's textViewPlaceholder and editText fields to the TextView and
 * EditText found under a source view, and nulls them again on unbind. Binding fails if either id
 * is missing or has the wrong type.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EditTextPlaceholderInline_ViewBinding implements Unbinder {
  private EditTextPlaceholderInline target;

  public EditTextPlaceholderInline_ViewBinding(EditTextPlaceholderInline target) {
    this(target, target);
  }

  public EditTextPlaceholderInline_ViewBinding(EditTextPlaceholderInline target, View source) {
    this.target = target;

    target.textViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.textViewPlaceholder, "field 'textViewPlaceholder'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    EditTextPlaceholderInline target = this.target;
    // Rejects a second unbind with an exception, so each binding must be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPlaceholder = null;
    target.editText = null;
  }
}
