/*
 * Hosts the main screen: a ViewPager of tab fragments driven by a bottom navigation bar, and a
 * toolbar that shows notification and cart counters on the home tab and a plain title on other
 * tabs. onCreate binds views, injects MainPresenter and wires the pager to a BrandMainMenu, whose
 * tab choices come back through setSelectedTab. The presenter is attached in onResume and detached
 * in onPause and pushes counts and states through the MainView methods. Pager swipes and
 * setSelectedTab both end in setTitle, which switches between the two toolbar layouts.
 */
package com.velnolor.idvroom.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.account.HomeLoginFragment;
import com.velnolor.idvroom.ui.account.LoginOrSignupActivity;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.notifications.NotificationsActivity;
import com.velnolor.idvroom.ui.profile.edit.CompleteProfileDialogFragment;
import com.velnolor.idvroom.utils.GPSTracker;

public class MainActivity extends BaseActivity implements MainMenu.Listener, MainView {

  /**
   * Last count from showNotificationCount, kept so showNotificationIcon can pick the tint and
   * badge visibility on a tab change without a new count; starting at 0 keeps the badge hidden
   * until a count arrives.
   */
  private int notificationCount = 0;
  /**
   * Created lazily and reused, so this activity holds at most one dialog instance.
   */
  DialogFragment completeProfileDialogFragment;
  MainMenu mainMenu;

  MainPresenter mPresenter;

  @BindView(R.id.bottomNavigationView) EcoBottomNavigationView bottomNavigationView;
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.notificationImageView) ImageView notificationImageView;
  @BindView(R.id.notificationCountTextView) TextView notificationCountTextView;
  @BindView(R.id.hometoolbar) Toolbar toolbar;
  @BindView(R.id.homeToolBarLayout) ConstraintLayout homeToolBarLayout;
  @BindView(R.id.relativeLayoutFragmentToolBar) RelativeLayout relativeLayoutFragmentToolBar;
  @BindView(R.id.textViewFragmentTitle) TextView textViewFragmentTitle;
  @BindView(R.id.cartImageView) ImageView cartImageView;
  @BindView(R.id.cartCountTextView) TextView cartCountTextView;

  public static Intent getStartIntent(final Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // Clear back stack
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Binding must come before setSupportActionBar and setupViewPagerFragments, since both read
    // the bound views.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);

    // Fills mPresenter and the base class fields; onResume calls mPresenter, so this must run
    // during onCreate.
    getActivityComponent().inject(this);

    setupViewPagerFragments();
    // Passing POSITION_TAB_HOME (0) makes setTitle show the home toolbar together with the
    // notification icon.
    setTitle(MainMenu.POSITION_TAB_HOME);
  }

  /**
   * Set fragments on tab selection
   */
  private void setupViewPagerFragments() {
    HomeViewPagerAdapter homeViewPagerAdapter =
        new HomeViewPagerAdapter(getSupportFragmentManager());
    // The MainMenu constructor registers the tab listener on bottomNavigationView, and tab choices
    // reach this activity through setSelectedTab.
    mainMenu = new BrandMainMenu(this, bottomNavigationView, homeViewPagerAdapter);
    // Pages within three positions of the current one are kept, so going from position 0 to 3 does
    // not rebuild the pages in between.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(homeViewPagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Swipes arrive here as well as selections from setSelectedTab; the bottom bar is synced
        // by position so both inputs end on the same tab.
        setTitle(BrandMainMenu.TITLES[position]);
        bottomNavigationView.setSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onBackPressed() {
    // From any tab after home, back returns to home first; for example on POSITION_TAB_MY_TRIPS
    // (2) one press shows tab 0 and a second press leaves the activity.
    if (viewPager.getCurrentItem() > MainMenu.POSITION_TAB_HOME) {
      setSelectedTab(MainMenu.POSITION_TAB_HOME);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void showLogoutView() {
    // finish removes this screen so back from the login screen does not return to it.
    startActivity(LoginOrSignupActivity.getStartIntent(MainActivity.this, HomeLoginFragment.TAG));
    finish();
  }

  @Override
  public void showNotificationCount(int count) {
    notificationCount = count;
    updateToolbarIcon(notificationImageView, notificationCountTextView, count);
  }

  @Override
  public void showBookingWaitingForResponseCount(int bookingWaitingForResponseCount) {
    // The waiting count is shown as a badge on the my-trips tab position.
    bottomNavigationView.setBadgePositionValue(MainMenu.POSITION_TAB_MY_TRIPS,
                                               bookingWaitingForResponseCount);
  }

  @Override
  public void showUncompletedUserInformation() {
    if (completeProfileDialogFragment == null) {
      completeProfileDialogFragment = CompleteProfileDialogFragment.newInstance();
    }

    // showNow commits at once, so isAdded is already true on a repeated call and the dialog is not
    // added twice.
    if (!completeProfileDialogFragment.isAdded()) {
      completeProfileDialogFragment
          .showNow(getSupportFragmentManager(), CompleteProfileDialogFragment.class.getSimpleName());
    }
  }

  public void showNotificationIcon(boolean show) {
    // The active tint and the badge need both a positive count and show; for example count 3 on
    // the search tab (show false) hides icon and badge, while count 0 on home shows the icon with
    // the plain tint.
    ImageViewCompat.setImageTintList(
        notificationImageView,
        (notificationCount > 0 && show) ? ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.notification_tint_active))
                                        : ColorStateList.valueOf(
                                            ContextCompat.getColor(this, R.color.notification_tint)));
    notificationImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    notificationCountTextView.setVisibility(
        (notificationCount > 0 && show) ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // A launch carrying fromNewTripOk or fromJoinOk lands on the home tab; missing extras default
    // to false.
    if (getIntent().getBooleanExtra("fromNewTripOk", false) || getIntent()
        .getBooleanExtra("fromJoinOk", false)) {
      setSelectedTab(MainMenu.POSITION_TAB_HOME);
    }
  }

  @Override
  protected void onPause() {
    // Detaching before super.onPause and attaching before super.onResume means the presenter holds
    // this view only between onResume and onPause.
    mPresenter.detachView();
    super.onPause();
  }

  @Override
  protected void onResume() {
    mPresenter.attachView(this);
    super.onResume();
  }

  @OnClick({ R.id.notificationCountTextView, R.id.notificationImageView })
  public void onNotificationIconClicked(View view) {
    startActivity(NotificationsActivity.getStartIntent(this));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code OK with the location settings request is passed on, and only to the first
    // HomeFragment found. Other results stop here.
    if(resultCode == RESULT_OK && requestCode == GPSTracker.REQUEST_CHECK_SETTINGS) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if(fragment instanceof HomeFragment) {
          fragment.onActivityResult(requestCode, resultCode, data);
          return;
        }
      }
    }
  }

  @Override public void setSelectedTab(int position) {
    viewPager.setCurrentItem(position, true);
    setTitle(BrandMainMenu.TITLES[position]);
  }

  /**
   * Overrides Activity.setTitle(int) without calling super, so the window title is left alone. A
   * value equal to POSITION_TAB_HOME shows the home toolbar and notification icon; any other value
   * hides them, shows the fragment toolbar and is used as a string resource id for its title.
   */
  @Override public void setTitle(int titleTabId) {
    showNotificationIcon(titleTabId == MainMenu.POSITION_TAB_HOME);
    homeToolBarLayout.setVisibility(
        titleTabId == MainMenu.POSITION_TAB_HOME ? View.VISIBLE : View.GONE);
    relativeLayoutFragmentToolBar.setVisibility(
        titleTabId == MainMenu.POSITION_TAB_HOME ? View.GONE : View.VISIBLE);
    if (titleTabId != MainMenu.POSITION_TAB_HOME) {
      textViewFragmentTitle.setText(titleTabId);
    }
  }

  private void updateToolbarIcon(ImageView imageView, TextView iconCounterTextView, int iconCount) {
    ImageViewCompat.setImageTintList(
        imageView,
        iconCount > 0 ? ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.notification_tint_active))
                      : ColorStateList.valueOf(
                          ContextCompat.getColor(this, R.color.notification_tint)));
    // The text is updated even for 0 so it stays current, but it remains hidden unless the count
    // is positive.
    iconCounterTextView.setText(String.valueOf(iconCount));
    iconCounterTextView.setVisibility((iconCount > 0) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showCartLinesCount(int cartLinesCount) {
    // The cart counter follows the same tint and badge rules as notifications, without the per-tab
    // visibility check of showNotificationIcon.
    updateToolbarIcon(cartImageView, cartCountTextView, cartLinesCount);
  }

  @OnClick({ R.id.cartImageView, R.id.cartCountTextView })
  @Override public void onCartIconClicked(View v) {
    // A null cart opens the booking screen with no cart; otherwise the presenter's current cart is
    // handed over.
    Cart cart = mPresenter.getCart();
    if (cart == null) {
      startActivity(BookingActivity.getStartIntent(this, null, false));
    } else {
      startActivity(BookingActivity.getStartIntent(this, cart, false));
    }
  }
}
