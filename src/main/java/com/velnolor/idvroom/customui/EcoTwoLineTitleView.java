/*
 * Inflates a two-line title layout and fills both lines from XML attributes when they are present.
 * It keeps both texts across an instance-state save and restore by wrapping the parent's state in
 * a Bundle. Other methods set both lines together, set only the second line, set their size, or
 * switch to a compact form that shows only the second line.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.DimensionUtils;

public class EcoTwoLineTitleView extends LinearLayout {

  @BindView(R.id.rootLayout)
  LinearLayout rootLayout;
  @BindView(R.id.firstTextView)
  TextView firstTextView;
  @BindView(R.id.secondTextView)
  TextView secondTextView;

  /**
   * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both methods must use
   * the same three keys.
   */
  private static final String STATE_SUPER = "STATE_SUPER";
  private static final String STATE_LINE_ONE = "STATE_LINE_ONE";
  private static final String STATE_LINE_TWO = "STATE_LINE_TWO";

  public EcoTwoLineTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public EcoTwoLineTitleView(Context context) {
    super(context);
    init(context, null);
  }

  private void init(Context context, AttributeSet attributeSet) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_two_line_title, this, true);
    ButterKnife.bind(this);

    // Null when the view is built from code; both lines then keep whatever text the inflated
    // layout gives them.
    if (attributeSet != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EcoTwoLineTitleView);
      // Styleable indices: 0 is the first line, 1 the second line
      setText(typedArray.getString(0), typedArray.getString(1));
      typedArray.recycle();
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    // toString keeps only the plain characters, so any styling on either text is lost on restore.
    bundle.putString(STATE_LINE_ONE, firstTextView.getText().toString());
    bundle.putString(STATE_LINE_TWO, secondTextView.getText().toString());
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // A state that is not a Bundle is ignored entirely, including the parent's part.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      firstTextView.setText(bundle.getString(STATE_LINE_ONE));
      secondTextView.setText(bundle.getString(STATE_LINE_TWO));
    }
  }

  public void setText(String firstText, String secondText) {
    firstTextView.setText(firstText);
    secondTextView.setText(secondText);
  }

  /**
   * Takes string resource ids rather than text.
   */
  public void setText(int firstText, int secondText) {
    firstTextView.setText(firstText);
    secondTextView.setText(secondText);
  }

  public void setSecondText(int secondText) {
    secondTextView.setText(secondText);
  }

  /**
   * TextView.setTextSize(float) reads the value in scaled pixels, so 14 means 14sp on both lines.
   */
  public void setTextSize(int textSize) {
    firstTextView.setTextSize(textSize);
    secondTextView.setTextSize(textSize);
  }

  /**
   * Compact form: hides line one, removes the minimum height and pads every side by 10dp converted
   * to pixels. Nothing in this class undoes it, and the hidden state is not saved with the
   * instance state.
   */
  public void setTextLine2Only(String secondText) {
    firstTextView.setVisibility(GONE);
    secondTextView.setText(secondText);
    rootLayout.setMinimumHeight(0);
    int padding = DimensionUtils.convertDpToPixel(10);
    rootLayout.setPadding(padding, padding, padding, padding);
  }
}
