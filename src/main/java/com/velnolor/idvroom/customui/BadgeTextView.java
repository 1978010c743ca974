/*
 * Badge that places itself in the target's parent, with layout params copied from the target. A
 * flag remembers whether the badge is detached, so adding and removing are idempotent and showing
 * re-adds it after a remove.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnolor.idvroom.R;

/**
 * Small text badge shown beside a target view, in the target's parent FrameLayout. It follows the
 * target: each time it is added back it takes the target's gravity and margins again.
 */
public class BadgeTextView extends TextView {

    /** Offsets of the badge from the target's margins, in dp: left of it and a little up. */
    private static final int OFFSET_RIGHT_DP = 70;
    private static final int OFFSET_BOTTOM_DP = 25;

    private final View target;
    /**
     * True while the badge is not in the target's parent, including before the first add.
     */
    private boolean removedFromParent = true;

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle, View target, String text) {
        super(context, attrs, defStyle);
        this.target = target;
        setText(text);
        setTextColor(ContextCompat.getColor(context, android.R.color.white));
        setBackgroundResource(R.drawable.background_badge);
        int padding = getResources().getDimensionPixelSize(R.dimen.badge_padding);
        // Vertical padding is half the horizontal padding; for example, 8 px gives 8, 4, 8, 4.
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** Adds the badge beside the target if needed and shows it. */
    public void showBadgedView() {
        if (removedFromParent) {
            addBadgeFromParentView();
        }
        setVisibility(VISIBLE);
    }

    public void addBadgeFromParentView() {
        ViewGroup parent = (ViewGroup) target.getParent();
        // If the target is not yet attached, nothing happens and the flag stays true, so the next
        // showBadgedView tries again.
        if (parent == null || !removedFromParent) {
            return;
        }
        // The target's params must be FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams targetParams = (FrameLayout.LayoutParams) target.getLayoutParams();
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = targetParams.gravity;
        // Converts dp to px, rounded half up: at density 1.5, 70 dp gives 105 px and 25 dp gives
        // 37.5 + 0.5 = 38 px, and each is added to the target's margin.
        params.rightMargin = targetParams.rightMargin + (int) (OFFSET_RIGHT_DP * density + 0.5f);
        params.bottomMargin = targetParams.bottomMargin + (int) (OFFSET_BOTTOM_DP * density + 0.5f);
        parent.addView(this, params);
        removedFromParent = false;
    }

    public void removeBadgeFromParentView() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removedFromParent = true;
    }

    public boolean isRemoveFromParents() {
        return removedFromParent;
    }
}
