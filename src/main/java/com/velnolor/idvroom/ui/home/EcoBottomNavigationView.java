/*
 * A bottom navigation bar that can show a numeric badge on each item. On attach it reads the
 * parent class's private menuView field by reflection and adds a hidden badge TextView to every
 * item view. Counts per position are kept in badgePositionValue, and each measure pass or
 * setBadgePositionValue call pushes them into those TextViews. setSelected changes the tab by
 * simulating a click on an item view. If the reflective lookup fails, badges and setSelected
 * quietly do nothing.
 */
package com.velnolor.idvroom.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.DimensionUtils;
import com.velnolor.idvroom.utils.LogUtils;

import java.lang.reflect.Field;

public class EcoBottomNavigationView extends BottomNavigationView {

    /**
     * Upper limit on item width, 168dp converted to pixels once per instance; the badge offset
     * uses it so badges stay aligned on screens wider than the items can grow.
     */
    private final int PX_MAX_ITEM_WIDTH = DimensionUtils.convertDpToPixel(168);
    private Drawable mDrawableBadge;

    /**
     * Maps item position to badge count; get returns 0 for positions never set, which keeps their
     * badge hidden.
     */
    final SparseIntArray badgePositionValue = new SparseIntArray();

    public EcoBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.navigation_bottom_bar);
        // Index 0 of the navigation_bottom_bar styleable is the badge background; it stays null
        // when the attribute is unset, and then badges keep their layout background.
        mDrawableBadge = attributesArray.getDrawable(0);
        attributesArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BottomNavigationMenuView menu = getBottomMenuView();
        if (menu != null) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menu.getChildAt(i);

                // The inflated layout must carry the id badgeTextView, since
                // calculateBadgesPosition finds the badge by that id.
                TextView textView = (TextView) inflate(getContext(), R.layout.navbar_badge_count, null);
                textView.setVisibility(GONE);

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.END;
                // Example: 4 items, a 1080px screen and 3px per dp give a cap of 504px each,
                // 2016px in total, which exceeds 1080, so 1080 is kept.
                int viewWidth = DimensionUtils.getDeviceWidth();
                if (viewWidth > (PX_MAX_ITEM_WIDTH * menu.getChildCount())) {
                    viewWidth = PX_MAX_ITEM_WIDTH * menu.getChildCount();
                }
                int marginTop = DimensionUtils.convertDpToPixel(5);
                // Integer division gives each item's width, half of which is its centre;
                // subtracting 3.6 top margins moves the badge back toward the icon. With 4 items
                // and 3px per dp: 1080/4=270, the top margin is 15px, and 135-54 gives an end
                // margin of 81px.
                int endMargin = (int) (0.5 * (viewWidth / menu.getChildCount()) - (marginTop * 3.6));
                params.setMargins(0, marginTop, endMargin, 0);
                itemView.addView(textView, params);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculateBadgesPosition();
    }

    private BottomNavigationMenuView getBottomMenuView() {
        Field mMenuViewField;
        BottomNavigationMenuView menu = null;
        try {
            //noinspection JavaReflectionMemberAccess
            mMenuViewField = BottomNavigationView.class.getDeclaredField("menuView");
            mMenuViewField.setAccessible(true);
            menu = (BottomNavigationMenuView) mMenuViewField.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.LOGW("Impossible de récupérer menuView", e);
        }
        return menu;
    }

     private void calculateBadgesPosition() {
        BottomNavigationMenuView menu = getBottomMenuView();

        if (menu != null) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menu.getChildAt(i);

                // An unset position boxes to 0, so its badge stays hidden.
                Integer value = badgePositionValue.get(i);
                TextView textView = (TextView) itemView.findViewById(R.id.badgeTextView);
                if(null != textView) {
                    setBadge(textView, value);
                    if (mDrawableBadge != null) {
                        // newDrawable gives each badge its own drawable instance, so one badge's
                        // state changes don't affect the others; with no constant state, the
                        // background is cleared to null.
                        textView.setBackground(mDrawableBadge.getConstantState() != null ?
                                                       mDrawableBadge.getConstantState().newDrawable() : null);
                    }
                }
            }
        }
    }

    private void setBadge(TextView textView, Integer value) {
        if (value != null && value > 0) {
            textView.setText(String.valueOf(value));
            // The pop-in animation plays only on a hidden-to-visible change, so updating a count
            // that is already showing does not replay it.
            if (GONE == textView.getVisibility()) {
                textView.setVisibility(VISIBLE);
                Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.pop_in);
                textView.startAnimation(a);
            }
        } else {
            // Zero or negative counts hide the badge.
            textView.setVisibility(GONE);
        }
    }

    public void setBadgePositionValue(int position, int value) {
        badgePositionValue.put(position, value);
        // Refreshes immediately, so a new count appears without waiting for the next measure pass.
        calculateBadgesPosition();
    }

    public boolean setSelected(int position) {
        boolean itemSelected = false;
        final BottomNavigationMenuView menu = getBottomMenuView();
        // Out-of-range positions return false. A negative index passes this check, but getChildAt
        // returns null for it, so the instanceof test also yields false.
        if (menu != null && menu.getChildCount() > position){
            final View view = menu.getChildAt(position);
            if (view instanceof BottomNavigationItemView) {
                // performClick runs the item's own click handling, which drives the normal
                // selection listener; the result is true only if a click listener was called.
                itemSelected = view.performClick();
            }
        }
        return itemSelected;
    }
}
