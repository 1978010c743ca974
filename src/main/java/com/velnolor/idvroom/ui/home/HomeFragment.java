/*
 * Drives the home screen: a flash banner, favorite places, the next trip, communities, a partner
 * service and a request count, each filled through a HomeView callback and hidden or collapsed
 * when its data is missing. onCreateView binds the views, injects the presenter and feature
 * manager, then attaches itself to the presenter. onStart and swipe-to-refresh both ask the
 * presenter to load everything, and onDestroyView detaches it. Clicks open search, trip,
 * community, web view and favorite-place screens, some for a result that onActivityResult acts on.
 * The meeting-assistant path goes from the next trip's button through the presenter and a dialog
 * to location permission, a last-known location and the meeting activity, all reading the stored
 * next trip model.
 */
package com.velnolor.idvroom.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import io.reactivex.functions.Consumer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoCommunityLayout;
import com.velnolor.idvroom.customui.EcoFavButton;
import com.velnolor.idvroom.customui.EcoNextTripView;
import com.velnolor.idvroom.customui.EcoRequestLayout;
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton;
import com.velnolor.idvroom.customui.EcoSideLineTextView;
import com.velnolor.idvroom.customui.progress.EcoProgressSmallCar;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.InfoDialog;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceActivity;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceFragment;
import com.velnolor.idvroom.ui.imeet.ImeetActivity;
import com.velnolor.idvroom.ui.imeet.ImeetDialog;
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity;
import com.velnolor.idvroom.ui.trip.TripActivity;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;
import com.velnolor.idvroom.utils.GPSTracker;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen.
 */
public class HomeFragment extends BaseFragment implements HomeView {
  /**
   * Cap on favorite buttons in the row: with 2 places the row holds 2 place buttons plus a small
   * add button; with 4 or more it holds the first 4 and no add button.
   */
  private static final int MAX_FAV_PLACES_DISPLAYED = 4;
  /**
   * Request codes tell results apart in onActivityResult; each must stay distinct from the others
   * and from GPSTracker.REQUEST_CHECK_SETTINGS handled there.
   */
  private static final int REQUEST_CODE_ADD_FAVORITE_PLACE = 26;
  private static final int REQUEST_CODE_SEARCH_TRIP = 27;
  private static final int REQUEST_CODE_SHOW_NEXT_TRIP = 28;

  /**
   * A result under this code reloads the request count through presenter.loadRequest, whatever the
   * result code.
   */
  private static final int REQUEST_CODE_REQUEST_LIST = 25;

  @BindView(R.id.linearLayoutHomeCommunity) LinearLayout linearLayoutHomeCommunity;
  @BindView(R.id.flashInfoTextView) TextView flashInfoTextView;
  @BindView(R.id.flashLayout) ViewGroup flashLayout;
  @BindView(R.id.favoritePlacesLayout) LinearLayout favoritePlacesLayout;
  @BindView(R.id.addFavoritePlaceButton) Button addFavoritePlaceButton;
  @BindView(R.id.linearLayoutHomeNextTrip) View linearLayoutHomeNextTrip;
  @BindView(R.id.ecoNextTripView) EcoNextTripView ecoNextTripView;
  @BindView(R.id.ecoRoundedButtonHomeServices) EcoRoundedDrawableButton ecoRoundedButtonHomeServices;
  @BindView(R.id.linearLayoutHomeServices) LinearLayout linearLayoutHomeServices;
  @BindView(R.id.relativeLayoutHomeServices) RelativeLayout relativeLayoutHomeServices;
  @BindView(R.id.linearLayoutHomeCommunityList) LinearLayout linearLayoutHomeCommunityList;
  @BindView(R.id.ecoSideLineTextViewCommunity) EcoSideLineTextView ecoSideLineTextViewCommunity;
  @BindView(R.id.ecoSideLineTextViewHomeServices) EcoSideLineTextView ecoSideLineTextViewHomeServices;
  @BindView(R.id.ecoSideLineTextViewNextTrip) EcoSideLineTextView ecoSideLineTextViewNextTrip;
  @BindView(R.id.progressBarHome) EcoProgressSmallCar progressBarHome;
  @BindView(R.id.textViewHomeMoreServices) TextView textViewHomeMoreServices;
  @BindView(R.id.textViewHomeAllTrips) TextView textViewHomeAllTrips;
  @BindView(R.id.homeFragmentSwipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.ecoDrawableButtonAddTrip) EcoRoundedDrawableButton ecoDrawableButtonAddTrip;
  @BindView(R.id.ecoRequestLayoutHome) EcoRequestLayout ecoRequestLayoutHome;

  /**
   * Set by HomeFragment_MembersInjector when getActivityComponent().inject runs, so neither may be
   * used before that call in onCreateView.
   */
  HomePresenter presenter;
  FeatureManager featureManager;
  /**
   * Created lazily on the first location request and then reused.
   */
  private GPSTracker gpsTracker;

  /**
   * Views that have already run the fade-in, so a section animates once per fragment instance even
   * though loadAll reruns on every start and refresh.
   */
  private List<View> fadedInViews = new ArrayList<>();
  /**
   * Last value given to showNextTrip, or null; the meeting dialog, the notification and the
   * location callback all read it later.
   */
  private NextTripViewModel nextTripViewModel;
  /**
   * Last banner shown, kept so the close button can ask the presenter to delete it.
   */
  private IDFlash idFlash;

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    // Binding must come first, since every following line touches a bound view.
    ButterKnife.bind(this, view);
    ecoDrawableButtonAddTrip.initButton(R.string.home_trip_create, R.drawable.ic_add);
    ecoDrawableButtonAddTrip.setTextColor(R.color.primary_dark);
    // The spinner this starts is stopped in showProgress(false), once the load finishes.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadAll();
      }
    });
    // Injection must precede attachView and featureFlag, which use the presenter and the feature
    // manager.
    getActivityComponent().inject(this);
    presenter.attachView(this);
    featureFlag();
    return view;
  }

  private void featureFlag() {
    // The service section shows only when the service feature is enabled; showServices alone
    // cannot bring it back.
    linearLayoutHomeServices.setVisibility(featureManager.isServicePlusEnabled() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Loading on every start refreshes the screen when the user returns from any screen opened
    // here.
    presenter.loadAll();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching here stops the presenter from calling back into views that no longer exist.
    presenter.detachView();
  }

  @Override
  public void setFlashInfo(final IDFlash idFlash) {
    this.idFlash = idFlash;
    flashInfoTextView.setText(idFlash.descriptionMobile);
    
    // Only the resource and web view types make the banner clickable: the web view type opens the
    // link in the auto-login web view, the resource type hands it to any app via ACTION_VIEW.
    // Other types show text only.
    if (idFlash.typeMobileResource == IDFlash.IDFLASH_RESSOURCE || idFlash.typeMobileResource == IDFlash.IDFLASH_WEBVIEW) {
      flashLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          final Intent intent;
          if (idFlash.typeMobileResource == IDFlash.IDFLASH_WEBVIEW) {
            intent = WebViewAutoLoginActivity.getStartIntent(requireContext(), idFlash.linkMobile);
          } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(idFlash.linkMobile));
          }
          requireActivity().startActivity(intent);
        }
      });
    }
  }

  @Override
  public void showFlashInfo(final boolean show) {
    flashLayout.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showFavoritePlaceList(final List<FavoritePlace> favoritePlaceList) {
    // Cleared before any branch so repeated loads never stack duplicate buttons, even when the
    // feature is off.
    favoritePlacesLayout.removeAllViews();
    if (!featureManager.isFavoritePlacesEnabled()) {
      addFavoritePlaceButton.setVisibility(View.GONE);
      favoritePlacesLayout.setVisibility(View.GONE);
      return;
    }
    // Null or empty list: only the large add button shows and the row stays hidden.
    if (ListUtils.isEmptyOrNull(favoritePlaceList)) {
      addFavoritePlaceButton.setVisibility(View.VISIBLE);
      favoritePlacesLayout.setVisibility(View.GONE);
    } else {
      addFavoritePlaceButton.setVisibility(View.GONE);
      // Stops at whichever comes first, the list's end or the display cap.
      for (int i = 0; i < favoritePlaceList.size() && i < MAX_FAV_PLACES_DISPLAYED; i++) {
        final FavoritePlace favoritePlace = favoritePlaceList.get(i);
        final EcoFavButton ecoFavButton = new EcoFavButton(getContext());
        ecoFavButton.setFavoritePlace(favoritePlace);
        ecoFavButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Opens a search with this favorite preset as the arrival place.
            startActivityForResult(new SimpleSearchTripActivity.Builder(requireContext())
                    .arrivalPlace(favoritePlace.place)
                    .build(), REQUEST_CODE_SEARCH_TRIP);
          }
        });
        favoritePlacesLayout.addView(ecoFavButton);
      }
      // Room is left in the row, so a small add button goes after the place buttons and opens the
      // same add screen as the large button.
      if (favoritePlaceList.size() < MAX_FAV_PLACES_DISPLAYED) {
        final EcoFavButton ecoFavButton = new EcoFavButton(getContext());
        ecoFavButton.setText(R.string.home_favoriteplace_add_short_button);
        ecoFavButton.setImageDrawable(R.drawable.ic_add_favorite_place);
        ecoFavButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            onAddFavoritePlaceButtonClicked();
          }
        });
        favoritePlacesLayout.addView(ecoFavButton);
      }
      favoritePlacesLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      favoritePlacesLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showNextTrip(final NextTripViewModel nextTripViewModel) {
    // Stored before the null test so that a null also clears any earlier trip for the meeting
    // callbacks.
    this.nextTripViewModel = nextTripViewModel;
    linearLayoutHomeNextTrip.setVisibility(nextTripViewModel != null ? View.VISIBLE : View.GONE);
    if (nextTripViewModel == null) {
      linearLayoutHomeNextTrip.setVisibility(View.GONE);
      return;
    }

    linearLayoutHomeNextTrip.setVisibility(View.VISIBLE);
    ecoNextTripView.setNextTripViewModel(nextTripViewModel);
    ecoNextTripView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // A passenger's trip opens from the booking itself; any other role opens it by trip
        // instance id.
        if ("passenger".equals(nextTripViewModel.role)) {
          startActivityForResult(new TripActivity.Builder(requireContext())
                  .setBooking(nextTripViewModel)
                  .build(), REQUEST_CODE_SHOW_NEXT_TRIP);
        } else {
          startActivityForResult(new TripActivity.Builder(requireContext())
                  .setTripInstanceId(nextTripViewModel.tripId)
                  .build(), REQUEST_CODE_SHOW_NEXT_TRIP);
        }
      }
    });

    ecoNextTripView.setListener(new EcoNextTripView.Listener() {
      @Override
      public void onImeetClicked() {
        // Hands the trip to the presenter, which starts the meeting-assistant flow.
        presenter.setupImeet(nextTripViewModel);
      }
    });
  }

  @Override
  public void showCommunities(final List<Community> communities) {
    // Cleared first so a reload rebuilds the list instead of appending to it.
    linearLayoutHomeCommunityList.removeAllViews();
    if (communities == null || communities.isEmpty()) {
      ecoSideLineTextViewCommunity.setVisibility(View.GONE);
      linearLayoutHomeCommunityList.setVisibility(View.GONE);
    } else {
      ecoSideLineTextViewCommunity.setVisibility(View.VISIBLE);
      linearLayoutHomeCommunityList.setVisibility(View.VISIBLE);
      final Resources res = getResources();
      // Title uses the plural form for the count, e.g. one community picks the singular quantity.
      ecoSideLineTextViewCommunity.setText(res.getQuantityString(R.plurals.home_communities_title, communities.size()));
      for (final Community currentCommunity : communities) {
        final EcoCommunityLayout ecoCommunityLayoutView = new EcoCommunityLayout(requireContext());
        ecoCommunityLayoutView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            // Each listener captures its own loop community, so every row opens its own details.
            startActivity(CommunityDetailsActivity.getStartIntent(requireContext(), currentCommunity));
          }
        });
        ecoCommunityLayoutView.initView(currentCommunity);
        linearLayoutHomeCommunityList.addView(ecoCommunityLayoutView);
      }
      // Fades the whole section in, but only the first time a non-empty list arrives.
      startFadeInAnimation(linearLayoutHomeCommunity);
    }
  }

  @Override
  public void refreshNextTripTimer() {
  }

  @Override
  public void showServices(final PartnerOffer partnerOffer) {
    // Header and content follow the same null test, so they are always shown or hidden together.
    ecoSideLineTextViewHomeServices.setVisibility(partnerOffer != null ? View.VISIBLE : View.GONE);
    relativeLayoutHomeServices.setVisibility(partnerOffer == null ? View.GONE : View.VISIBLE);
    if (partnerOffer != null) {
      startFadeInAnimation(linearLayoutHomeServices);
      // Labels the button with the offer's long name; a click opens its description URL in the
      // auto-login web view.
      ecoRoundedButtonHomeServices.initButton(partnerOffer.longName, R.drawable.ic_infos);
      ecoRoundedButtonHomeServices.tintButtonDrawable(R.color.color_scale_very_light_dark);
      ecoRoundedButtonHomeServices.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(WebViewAutoLoginActivity.getStartIntent(requireContext(), partnerOffer.descriptionUrl));
        }
      });
    }
  }

  private void startFadeInAnimation(final View view) {
    // Membership is by view identity: a second call with the same view does nothing, so reloads do
    // not replay the animation.
    if (!fadedInViews.contains(view)) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein_animation);
      view.startAnimation(animation);
      fadedInViews.add(view);
    }
  }

  @Override
  public void showProgress(final boolean toShow) {
    progressBarHome.setVisibility(toShow ? View.VISIBLE : View.GONE);
    // The small car animation runs only while the bar is visible and stops when it hides.
    if (toShow) {
      progressBarHome.startAnimation();
    } else {
      progressBarHome.stopAnimation();
      // Ending a load also ends the swipe-to-refresh spinner started in onRefresh.
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void showRequestCount(final int count) {
    // Positive counts fill and show the request layout; zero or negative hide it.
    if (count > 0) {
      ecoRequestLayoutHome.initLayout(count);
    } else {
      ecoRequestLayoutHome.showLayout(false);
    }
  }

  @Override
  public void showStartingDelayDialog(final String startingDate) {
    // The message is formatted from a string resource with a fixed integer and the starting date,
    // then shown in an info dialog under its own tag.
    final String message =
            getString(R.string.meetingAssistant_notavailableyet_error, Integer.valueOf(15),
                    startingDate);
    InfoDialog
            .newInstance()
            .setTitle(R.string.meetingAssistant_map_title)
            .setMessage(message)
            .show(requireFragmentManager(), "ImeetStartingDelay");
  }

  @Override
  public void showImeetDialog(final boolean userLocalized) {
    // The dialog is built with the next trip's role and whether the user is localized; both
    // buttons dismiss it first.
    ImeetDialog.newInstance(new ImeetDialog.Listener() {
      @Override
      public void onImeetCancelButtonClicked(final DialogFragment dialog) {
        dialog.dismiss();
      }

      @Override
      public void onImeetAuthorizeButtonClicked(final DialogFragment dialog) {
        dialog.dismiss();
        // When not localized, a notification is sent first and only the driver role goes on to
        // locate; when localized, the flow goes straight to location.
        if (!userLocalized) {
          presenter.sendNotification(nextTripViewModel);
          if ("driver".equals(nextTripViewModel.role)) {
            checkLocationPermissions();
          }
        } else {
          checkLocationPermissions();
        }
      }
    }, nextTripViewModel.role, userLocalized).show(requireFragmentManager(), ImeetDialog.TAG);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Results are matched by request code; any other code, including search and next-trip results,
    // is ignored here.
    if (requestCode == REQUEST_CODE_REQUEST_LIST) {
      presenter.loadRequest();
    } else if (requestCode == REQUEST_CODE_ADD_FAVORITE_PLACE &&
            resultCode == AddFavoritePlaceFragment.SAVE_OK) {
      showSuccess(R.string.home_favoritePlaces_add_message_success);
      presenter.loadFavoritePlace();
    } else if (requestCode == GPSTracker.REQUEST_CHECK_SETTINGS) {
      LogUtils.LOGD("Starting Imeet activity...");
      requestLastLocation();
    }
  }

  private void checkLocationPermissions() {
    // Asks for both coarse and fine location; only a granted result continues, and a denial ends
    // the flow silently.
    requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(final Boolean granted) {
        if (granted) {
          requestLastLocation();
        }
      }
    });
  }

  private void requestLastLocation() {
    if (gpsTracker == null) {
      gpsTracker = new GPSTracker();
    }
    // A full-screen progress covers the wait, and both callbacks hide it before acting.
    showFullProgress(true);
    gpsTracker.requestLastLocation(requireActivity(), new GPSTracker.Listener() {
      @Override
      public void onLocationUpdated(final Location location) {
        showFullProgress(false);
        // Opens the meeting screen with the stored next trip and the location just found.
        startImeetActivity(nextTripViewModel, location);
      }

      @Override
      public void onLocationFailed(final Exception e) {
        showFullProgress(false);
        showError(R.string.common_location_error);
      }
    });
  }

  @Override
  public void startImeetActivity(Booking booking, Location location) {
    // Open ImeetActivity
    startActivity(ImeetActivity.getStartIntent(requireContext(), booking, location));
  }

  @Override
  public void showFullProgress(boolean toShow) {
    // Goes to BaseFragment's full-screen progress, because this class overrides showProgress for
    // the small car bar.
    super.showProgress(toShow);
  }

  /** Click on the all trips link */
  @OnClick(R.id.textViewHomeAllTrips)
  public void allTripsLinkClick() {
    ((MainActivity) requireActivity()).setSelectedTab(MainMenu.POSITION_TAB_MY_TRIPS);
  }

  /** Click on the more services link */
  @OnClick(R.id.textViewHomeMoreServices)
  public void moreServicesClick() {
    ((MainActivity) requireActivity()).setSelectedTab(BrandMainMenu.POSITION_TAB_SERVICE_PLUS);
  }

  @OnClick(R.id.closeFlashInfo) public void onCloseFlashInfoClicked() {
    showFlashInfo(false);
    // Hides the banner at once and asks the presenter to delete the stored banner.
    presenter.deleteIDFlash(idFlash);
  }

  @OnClick(R.id.linearLayoutHomeSearch) public void onSearchLayoutClicked() {
    // Opens a search with no arrival preset, unlike the favorite buttons.
    startActivityForResult(new SimpleSearchTripActivity.Builder(requireContext())
            .build(), REQUEST_CODE_SEARCH_TRIP);
  }

  @OnClick(R.id.ecoDrawableButtonAddTrip) public void onTripLayoutClicked() {
    startActivity(CreateTripOfferStepsActivity.getStartIntent(requireContext()));
  }

  @OnClick(R.id.addFavoritePlaceButton) public void onAddFavoritePlaceButtonClicked() {
    // The result returns under REQUEST_CODE_ADD_FAVORITE_PLACE; the small add button in the
    // favorite row also routes through this method.
    startActivityForResult(AddFavoritePlaceActivity.getStartIntent(requireContext(), null), REQUEST_CODE_ADD_FAVORITE_PLACE);
  }
}
