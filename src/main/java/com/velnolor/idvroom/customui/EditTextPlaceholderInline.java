package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.DimensionUtils;
import com.velnolor.idvroom.utils.UiUtils;

/**
 * Custom view showing an EditText with an inline placeholder label
 */
public class EditTextPlaceholderInline extends RelativeLayout implements View.OnClickListener {

  @BindView(R.id.textViewPlaceholder)
  TextView textViewPlaceholder;
  @BindView(R.id.editText)
  EditText editText;

  public EditTextPlaceholderInline(Context context) {
    this(context, null);
  }

  public EditTextPlaceholderInline(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Inflating with this as root and attachToRoot true puts the layout's children inside this
    // view, which ButterKnife.bind then searches.
    mInflater.inflate(R.layout.edit_text_inline_placeholder, this, true);
    ButterKnife.bind(this);

    // set a unique id on EditText
    editText.setId(View.generateViewId());
    textViewPlaceholder.setOnClickListener(this);
  }

  public TextView getTextViewPlaceholder() {
    return textViewPlaceholder;
  }

  public EditText getEditText() {
    return editText;
  }

  /**
   * Set placeholder text, without icon
   * @param placeholderStringId placeholder string resource identifier
   */
  public void init(int placeholderStringId) {
    // Passing -1 makes the icon branch in init skip, so only the text is set.
    init(-1, getContext().getString(placeholderStringId));
  }

  /**
   * Set placeholder text and tinted icon
   * @param iconResourceId icon drawable resource identifier, -1 for none
   * @param placeholderText TextView placeholder text
   */
  public void init(int iconResourceId, String placeholderText) {
    textViewPlaceholder.setText(placeholderText);

    // Any value of 0 or more is treated as a drawable id; only negative values mean no icon.
    if(iconResourceId > -1) {
      // 25 dp is used for both width and height, so the icon is scaled into a square of that size.
      int iconSizePx = DimensionUtils.convertDpToPixel(25);
      Drawable icon = UiUtils.scaleDrawable(
          ContextCompat.getDrawable(getContext(), iconResourceId),
              iconSizePx, iconSizePx);
      // MULTIPLY blends the icon with the dark color instead of replacing it, so its transparency
      // and shading are kept.
      icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_scale_very_very_dark),
          PorterDuff.Mode.MULTIPLY);

      textViewPlaceholder.setCompoundDrawables(icon, null, null, null);
    }
  }

  /**
   * Set placeholder text and icon, without tinting the icon
   * @param iconResourceId icon drawable resource identifier, -1 for none
   * @param placeholderText TextView placeholder text
   */
  public void initWithoutColorFilter(int iconResourceId, String placeholderText) {
    textViewPlaceholder.setText(placeholderText);

    if(iconResourceId > -1) {
      int iconSizePx = DimensionUtils.convertDpToPixel(25);
      Drawable icon = UiUtils.scaleDrawable(
          ContextCompat.getDrawable(getContext(), iconResourceId),
              iconSizePx, iconSizePx);

      textViewPlaceholder.setCompoundDrawables(icon, null, null, null);
    }
  }

  /**
   * Set EditText focusability
   * @param focusability Set focusable if true, else not focusable
   */
  public void setEditTextFocusability(boolean focusability) {
    getEditText().setFocusable(focusability);
  }

  /**
   * Set inputType to Number
   */
  public void setEditTextNumberKeyboard() {
    getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  /**
   * Show money symbol at the right, whatever the user wrote
   * @param moneySymbol the money symbol string to show
   */
  public void setMoneySymbol(final String moneySymbol){
    // The field is reset to just the symbol, so any text already in it is discarded.
    setText(moneySymbol);
    // length minus 1 puts the cursor just before the last character; with a one-character symbol
    // that is before the symbol, so typed digits land to its left.
    Selection.setSelection(getEditText().getText(), getEditText().getText().length()-1);
    getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only a missing symbol triggers a reset, and the reset erases everything the user typed,
        // not just restores the symbol. The setText here fires this watcher again, but the new
        // text contains the symbol so the recursion stops after one pass.
        if (!editable.toString().contains(moneySymbol)) {
          setText(moneySymbol);
          Selection.setSelection(getEditText().getText(), getEditText().getText().length()-1);
        }
      }
    });
  }

  /**
   * Special state with no background lines for EditText and TextView
   */
  public void initWithoutLine() {
    setEditTextFocusability(false);
    editText.setBackgroundResource(android.R.color.transparent);
    textViewPlaceholder.setBackgroundResource(android.R.color.transparent);
    textViewPlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
    textViewPlaceholder.setTextColor(ContextCompat.getColor(getContext(),
        R.color.greyCarTitle));
    // Requires this view to have RelativeLayout.LayoutParams, that is a RelativeLayout parent, and
    // to already be laid into it; otherwise the cast fails or params is null.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
    params.setMargins(0, 0, 0, 0);
    this.setLayoutParams(params);
  }

  /**
   * Handle layout style in disabled mode
   */
  public void setDisabledLayout() {
    // placeholder color
    Drawable[] arrayDrawable = textViewPlaceholder.getCompoundDrawables();
    // getCompoundDrawables returns the four positions, left, top, right and bottom, with null for
    // unset ones, hence the null check.
    for (Drawable drawable : arrayDrawable) {
      if (drawable != null) {
        // SRC_IN replaces the icon's colors with the light color while keeping its shape, unlike
        // the MULTIPLY tint used in init.
        drawable.setColorFilter(ContextCompat.getColor(getContext(),
                R.color.color_scale_very_very_light_dark), PorterDuff.Mode.SRC_IN);
      }
    }
    editText.setTextColor(ContextCompat.getColor(getContext(),
        R.color.color_scale_very_very_light_dark));
    textViewPlaceholder.setTextColor(ContextCompat.getColor(getContext(),
        R.color.color_scale_primary));
  }

  @Override
  public void onClick(View v) {
    editText.requestFocus();
  }

  public void setText(CharSequence text) {
    getEditText().setText(text);
  }

  public String getText() {
    return getEditText().getText().toString();
  }

  public boolean isEmpty() {
    return getText().isEmpty();
  }

  public void setError(CharSequence error) {
    getEditText().setError(error);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    // The parent state is nested under "super" so onRestoreInstanceState can pass it back to the
    // framework unchanged.
    bundle.putParcelable("super", super.onSaveInstanceState());

    // put all your objects that need to be persistent
    bundle.putString("editText", editText.getText().toString());

    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // State that is not a Bundle is ignored entirely, including the parent state, so it is never
    // handed to the superclass.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable("super"));

      // restore all your objects from saved state
      editText.setText(bundle.getString("editText"));
    }
  }

}
