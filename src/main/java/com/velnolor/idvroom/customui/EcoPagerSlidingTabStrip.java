/*
 * Tab strip with a white background, dark indicator and dark text, with tabs stretched to fill the
 * width. refreshTabsColors restyles the tab views for a given index and has an effect only once
 * the tabs exist.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import com.astuetz.PagerSlidingTabStrip;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnolor.idvroom.R;

public class EcoPagerSlidingTabStrip extends PagerSlidingTabStrip {

  private LinearLayout mainLinearLayout;

  public EcoPagerSlidingTabStrip(final Context context) {
    this(context, null);
  }

  public EcoPagerSlidingTabStrip(final Context context, final AttributeSet attributeSet) {
    super(context, attributeSet);
    // Both constructors end here and cache the tab container, so refreshTabsColors never
    // hits a null field.
    mainLinearLayout = (LinearLayout) getChildAt(0);
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
    setIndicatorColor(ContextCompat.getColor(context, R.color.primary_dark));
    setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
    setShouldExpand(true);
  }

  /**
   * The child index is treated as the tab index. The child at currentItem gets the active style
   * and every other text tab the inactive one. Non-TextView children are skipped, an out-of-range
   * index leaves every text tab inactive, and with no tabs yet nothing changes.
   */
  public void refreshTabsColors(final int currentItem) {
    int childCount = mainLinearLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = mainLinearLayout.getChildAt(i);
      if (!(view instanceof TextView)) {
        continue;
      }
      if (i == currentItem) {
        setActiveTextViewStyle((TextView) view);
        continue;
      }
      setNonActiveTextViewStyle((TextView) view);
    }
  }

  /**
   * Marks the first tab as active.
   */
  public void initIntialTabsPos() {
    refreshTabsColors(0);
  }

  private void setActiveTextViewStyle(final TextView textView) {
    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_dark));
    textView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
  }

  /**
   * Inactive tabs invert the scheme: white text on a tinted background.
   */
  private void setNonActiveTextViewStyle(final TextView textView) {
    textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
    textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_scale_primary));
  }
}
