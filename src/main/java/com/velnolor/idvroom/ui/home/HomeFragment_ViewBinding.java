/*
 * Binds the home fragment's views to its fields and wires six click handlers, then undoes both on
 * unbind. The constructor looks up each view in the given root view and checks its type. It stores
 * the view on the fragment, and for clickable views it installs a debouncing listener that calls a
 * no-argument fragment method. Views that carry a listener are also kept in this object's own
 * fields, which is how unbind reaches them again to detach the listeners. Build it once per
 * inflated view and call unbind once; a second call throws.
 */
package com.velnolor.idvroom.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoNextTripView;
import com.velnolor.idvroom.customui.EcoRequestLayout;
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton;
import com.velnolor.idvroom.customui.EcoSideLineTextView;
import com.velnolor.idvroom.customui.progress.EcoProgressSmallCar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks. It becomes null after unbind, which is what makes
   * a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Views with click listeners are held here, not only on the fragment, because two of them
   * (closeFlashInfo and linearLayoutHomeSearch) have no fragment field and unbind must still
   * detach their listeners.
   */
  private View view2131297487;

  private View view2131296696;

  private View view2131297488;

  private View view2131296333;

  private View view2131296562;

  private View view2131297323;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class, and the quoted text names the field in that error. So a layout that
    // lacks any of these ids fails here, at bind time, not later when the field is used.
    target.flashInfoTextView = Utils.findRequiredViewAsType(source, R.id.flashInfoTextView, "field 'flashInfoTextView'", TextView.class);
    target.flashLayout = Utils.findRequiredViewAsType(source, R.id.flashLayout, "field 'flashLayout'", ViewGroup.class);
    target.progressBarHome = Utils.findRequiredViewAsType(source, R.id.progressBarHome, "field 'progressBarHome'", EcoProgressSmallCar.class);
    target.linearLayoutHomeNextTrip = Utils.findRequiredView(source, R.id.linearLayoutHomeNextTrip, "field 'linearLayoutHomeNextTrip'");
    target.ecoSideLineTextViewNextTrip = Utils.findRequiredViewAsType(source, R.id.ecoSideLineTextViewNextTrip, "field 'ecoSideLineTextViewNextTrip'", EcoSideLineTextView.class);
    // Clickable views are looked up first as a plain View and then cast, so one lookup serves both
    // the field and the listener. The description names both the field and the method because
    // either is a reason the view is required.
    view = Utils.findRequiredView(source, R.id.textViewHomeAllTrips, "field 'textViewHomeAllTrips' and method 'allTripsLinkClick'");
    target.textViewHomeAllTrips = Utils.castView(view, R.id.textViewHomeAllTrips, "field 'textViewHomeAllTrips'", TextView.class);
    view2131297487 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. The clicked
    // view passed in is ignored, because the fragment method takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allTripsLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ecoDrawableButtonAddTrip, "field 'ecoDrawableButtonAddTrip' and method 'onTripLayoutClicked'");
    target.ecoDrawableButtonAddTrip = Utils.castView(view, R.id.ecoDrawableButtonAddTrip, "field 'ecoDrawableButtonAddTrip'", EcoRoundedDrawableButton.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripLayoutClicked();
      }
    });
    target.ecoNextTripView = Utils.findRequiredViewAsType(source, R.id.ecoNextTripView, "field 'ecoNextTripView'", EcoNextTripView.class);
    target.linearLayoutHomeCommunity = Utils.findRequiredViewAsType(source, R.id.linearLayoutHomeCommunity, "field 'linearLayoutHomeCommunity'", LinearLayout.class);
    target.ecoSideLineTextViewCommunity = Utils.findRequiredViewAsType(source, R.id.ecoSideLineTextViewCommunity, "field 'ecoSideLineTextViewCommunity'", EcoSideLineTextView.class);
    target.linearLayoutHomeCommunityList = Utils.findRequiredViewAsType(source, R.id.linearLayoutHomeCommunityList, "field 'linearLayoutHomeCommunityList'", LinearLayout.class);
    target.linearLayoutHomeServices = Utils.findRequiredViewAsType(source, R.id.linearLayoutHomeServices, "field 'linearLayoutHomeServices'", LinearLayout.class);
    target.ecoSideLineTextViewHomeServices = Utils.findRequiredViewAsType(source, R.id.ecoSideLineTextViewHomeServices, "field 'ecoSideLineTextViewHomeServices'", EcoSideLineTextView.class);
    target.relativeLayoutHomeServices = Utils.findRequiredViewAsType(source, R.id.relativeLayoutHomeServices, "field 'relativeLayoutHomeServices'", RelativeLayout.class);
    target.ecoRoundedButtonHomeServices = Utils.findRequiredViewAsType(source, R.id.ecoRoundedButtonHomeServices, "field 'ecoRoundedButtonHomeServices'", EcoRoundedDrawableButton.class);
    view = Utils.findRequiredView(source, R.id.textViewHomeMoreServices, "field 'textViewHomeMoreServices' and method 'moreServicesClick'");
    target.textViewHomeMoreServices = Utils.castView(view, R.id.textViewHomeMoreServices, "field 'textViewHomeMoreServices'", TextView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreServicesClick();
      }
    });
    target.ecoRequestLayoutHome = Utils.findRequiredViewAsType(source, R.id.ecoRequestLayoutHome, "field 'ecoRequestLayoutHome'", EcoRequestLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homeFragmentSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addFavoritePlaceButton, "field 'addFavoritePlaceButton' and method 'onAddFavoritePlaceButtonClicked'");
    target.addFavoritePlaceButton = Utils.castView(view, R.id.addFavoritePlaceButton, "field 'addFavoritePlaceButton'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFavoritePlaceButtonClicked();
      }
    });
    target.favoritePlacesLayout = Utils.findRequiredViewAsType(source, R.id.favoritePlacesLayout, "field 'favoritePlacesLayout'", LinearLayout.class);
    // This view and the search layout are needed only for their click handlers. No fragment field
    // is set for them, so only the holder fields here keep them.
    view = Utils.findRequiredView(source, R.id.closeFlashInfo, "method 'onCloseFlashInfoClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseFlashInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutHomeSearch, "method 'onSearchLayoutClicked'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local and the field is cleared before anything else. The rest of
    // the method works on the copy, and a second unbind finds null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment view fields are nulled so the fragment no longer holds the view hierarchy after
    // unbinding. Code that reads them afterwards sees null.
    target.flashInfoTextView = null;
    target.flashLayout = null;
    target.progressBarHome = null;
    target.linearLayoutHomeNextTrip = null;
    target.ecoSideLineTextViewNextTrip = null;
    target.textViewHomeAllTrips = null;
    target.ecoDrawableButtonAddTrip = null;
    target.ecoNextTripView = null;
    target.linearLayoutHomeCommunity = null;
    target.ecoSideLineTextViewCommunity = null;
    target.linearLayoutHomeCommunityList = null;
    target.linearLayoutHomeServices = null;
    target.ecoSideLineTextViewHomeServices = null;
    target.relativeLayoutHomeServices = null;
    target.ecoRoundedButtonHomeServices = null;
    target.textViewHomeMoreServices = null;
    target.ecoRequestLayoutHome = null;
    target.swipeRefreshLayout = null;
    target.addFavoritePlaceButton = null;
    target.favoritePlacesLayout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment from views
    // that may outlive it. The holder fields are then nulled as well.
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
  }
}
