/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the
 * notification and cart icons and counters to their handlers. The constructor looks up every view
 * by id, failing if one is absent or of the wrong type, and keeps the four clickable views so
 * unbind can remove their listeners. unbind clears every field and listener and may run only once.
 */
package com.velnolor.idvroom.ui.home;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * These four view fields exist only so unbind can clear the click listeners it set.
   */
  private View view2131297097;

  private View view2131297096;

  private View view2131296511;

  private View view2131296510;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the layout must already be set; MainActivity binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", EcoBottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws when the id is not in the layout; the description names both the
    // field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.notificationImageView, "field 'notificationImageView' and method 'onNotificationIconClicked'");
    target.notificationImageView = Utils.castView(view, R.id.notificationImageView, "field 'notificationImageView'", ImageView.class);
    view2131297097 = view;
    // DebouncingOnClickListener drops clicks that arrive while it is disabled after a click, which
    // limits repeated handler calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationIconClicked(clickedView);
      }
    });
    // Both notification views share one handler, as do both cart views below.
    view = Utils.findRequiredView(source, R.id.notificationCountTextView, "field 'notificationCountTextView' and method 'onNotificationIconClicked'");
    target.notificationCountTextView = Utils.castView(view, R.id.notificationCountTextView, "field 'notificationCountTextView'", TextView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationIconClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.hometoolbar, "field 'toolbar'", Toolbar.class);
    target.homeToolBarLayout = Utils.findRequiredViewAsType(source, R.id.homeToolBarLayout, "field 'homeToolBarLayout'", ConstraintLayout.class);
    target.relativeLayoutFragmentToolBar = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFragmentToolBar, "field 'relativeLayoutFragmentToolBar'", RelativeLayout.class);
    target.textViewFragmentTitle = Utils.findRequiredViewAsType(source, R.id.textViewFragmentTitle, "field 'textViewFragmentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartImageView, "field 'cartImageView' and method 'onCartIconClicked'");
    target.cartImageView = Utils.castView(view, R.id.cartImageView, "field 'cartImageView'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCartIconClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartCountTextView, "field 'cartCountTextView' and method 'onCartIconClicked'");
    target.cartCountTextView = Utils.castView(view, R.id.cartCountTextView, "field 'cartCountTextView'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCartIconClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.notificationImageView = null;
    target.notificationCountTextView = null;
    target.toolbar = null;
    target.homeToolBarLayout = null;
    target.relativeLayoutFragmentToolBar = null;
    target.textViewFragmentTitle = null;
    target.cartImageView = null;
    target.cartCountTextView = null;

    // Removing the listeners stops these views from referencing the activity after unbinding.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
