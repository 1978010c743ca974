/*
 * A collapsible help panel: a header button toggles a details area and rotates an arrow, with the
 * text set by init or setInformationText. XML attributes choose the starting expanded state and an
 * alternate background; setHelpVisible is the one place that keeps the isVisible flag, the arrow
 * and the panel in step, and the click handler bound through ButterKnife calls it.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;

public class EcoInfosView extends RelativeLayout {
  @BindView(R.id.imageViewDown)
  ImageView imageViewDown;
  @BindView(R.id.textViewInfos)
  TextView textViewInfos;
  @BindView(R.id.layoutMoreInfos)
  LinearLayout layoutMoreInfos;
  @BindView(R.id.linearLayoutInfosButton)
  LinearLayout linearLayoutInfosButton;
  private boolean isVisible;
  private final boolean isPurple;

  public EcoInfosView(Context context) {
    this(context, null);
  }

  public EcoInfosView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_infos, this, true);
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.eco_infos_view, 0, 0);
    isPurple = typedArray.getBoolean(1, false);
    isVisible = typedArray.getBoolean(0, false);
    typedArray.recycle();
    // Binding must follow inflation and precede the calls below, which use the bound fields.
    ButterKnife.bind(this);
    this.setHelpVisible(isVisible);
    if (this.isPurple) {
      this.layoutMoreInfos.setBackgroundColor(
          getResources().getColor(R.color.primary_unselected_background));
      this.linearLayoutInfosButton.setBackgroundColor(
          getResources().getColor(R.color.primary_unselected_background));
    }
    // This call decides the starting state: inside the layout editor isInEditMode is true, so the
    // panel previews expanded whatever the attribute says.
    setHelpVisible(isVisible || isInEditMode());
  }

  public void init(final String text) {
    this.textViewInfos.setText(text);
  }

  public void init(final int textResId) {
    this.textViewInfos.setText(textResId);
  }

  public void setInformationText(final int textResId) {
    this.textViewInfos.setText(textResId);
  }

  public void setHelpVisible(final boolean isVisible) {
    this.isVisible = isVisible;
    if (isVisible) {
      this.imageViewDown.setRotation(180);
      this.layoutMoreInfos.setVisibility(View.VISIBLE);
    } else {
      this.imageViewDown.setRotation(0);
      this.layoutMoreInfos.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.linearLayoutInfosButton)
  public void onInfosClick() {
    // Toggles by reading the panel's actual visibility rather than the isVisible field, e.g. GONE
    // opens it and VISIBLE closes it.
    setHelpVisible(this.layoutMoreInfos.getVisibility() == View.GONE);
  }
}
