/*
 * Base for the bottom navigation menu: it fixes tab positions 0 to 3 and, on construction,
 * installs the subclass's item-selected listener on the navigation view; tab choices are reported
 * through Listener.setSelectedTab.
 */
package com.velnolor.idvroom.ui.home;

import android.support.design.widget.BottomNavigationView;

abstract class MainMenu {
  public static final int POSITION_TAB_HOME = 0;
  public static final int POSITION_TAB_SEARCH = 1;
  public static final int POSITION_TAB_MY_TRIPS = 2;
  public static final int POSITION_TAB_ACCOUNT = 3;

  protected final MainMenu.Listener listener;

  /**
   * listener is assigned before setupTabs runs, so getOnTabSelectListener may use it, but subclass
   * fields are still unset then because the subclass constructor body has not run yet.
   */
  MainMenu(final MainMenu.Listener listener, final BottomNavigationView navigationView) {
    this.listener = listener;
    setupTabs(navigationView);
  }

  protected void setupTabs(final BottomNavigationView tabLayout) {
    tabLayout.setOnNavigationItemSelectedListener(getOnTabSelectListener());
  }

  ///////////////////////////////////////////////////////////////////////////
  // Listener
  ///////////////////////////////////////////////////////////////////////////

  interface Listener {
    void setSelectedTab(final int tabPosition);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Abstract
  ///////////////////////////////////////////////////////////////////////////

  protected abstract BottomNavigationView.OnNavigationItemSelectedListener getOnTabSelectListener();
}
