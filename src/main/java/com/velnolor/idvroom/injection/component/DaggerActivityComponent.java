/*
 * Supplies each screen with its presenter and shared services, reading every dependency from a
 * single ApplicationComponent held in one field. A caller gets a Builder, sets the application
 * component and calls build, which refuses to continue if that component was never set. Each
 * public inject overload hands its screen to a private inject helper. That helper writes
 * base-class members, such as the config manager or feature manager, and then the screen's
 * presenter, which a private getter builds fresh on every call. Every value read from the
 * application component passes a null check, so a null service fails at injection time rather than
 * at build time.
 */
package com.velnolor.idvroom.injection.component;

import com.velnolor.idvroom.injection.module.ActivityModule;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;
import com.velnolor.idvroom.ui.account.AbstractSocialConnectFragment_MembersInjector;
import com.velnolor.idvroom.ui.account.AccountFragment;
import com.velnolor.idvroom.ui.account.AccountFragment_MembersInjector;
import com.velnolor.idvroom.ui.account.AccountPresenter;
import com.velnolor.idvroom.ui.account.HomeLoginFragment;
import com.velnolor.idvroom.ui.account.HomeLoginFragment_MembersInjector;
import com.velnolor.idvroom.ui.account.HomeLoginPresenter;
import com.velnolor.idvroom.ui.account.login.LoginFragment;
import com.velnolor.idvroom.ui.account.login.LoginFragment_MembersInjector;
import com.velnolor.idvroom.ui.account.login.LoginPresenter;
import com.velnolor.idvroom.ui.account.signup.SignupFragment;
import com.velnolor.idvroom.ui.account.signup.SignupFragment_MembersInjector;
import com.velnolor.idvroom.ui.account.signup.SignupPresenter;
import com.velnolor.idvroom.ui.alerts.AlertCreationFragment;
import com.velnolor.idvroom.ui.alerts.AlertCreationFragment_MembersInjector;
import com.velnolor.idvroom.ui.alerts.AlertCreationPresenter;
import com.velnolor.idvroom.ui.alerts.MyAlertsFragment;
import com.velnolor.idvroom.ui.alerts.MyAlertsFragment_MembersInjector;
import com.velnolor.idvroom.ui.alerts.MyAlertsPresenter;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.booking.BookingActivity_MembersInjector;
import com.velnolor.idvroom.ui.booking.BookingPresenter;
import com.velnolor.idvroom.ui.booking.PaymentMethodFragment;
import com.velnolor.idvroom.ui.booking.TripBookingFragment;
import com.velnolor.idvroom.ui.booking.TripBookingFragment_MembersInjector;
import com.velnolor.idvroom.ui.booking.TripBookingPresenter;
import com.velnolor.idvroom.ui.car.CarActivity;
import com.velnolor.idvroom.ui.car.CarActivity_MembersInjector;
import com.velnolor.idvroom.ui.car.CarPresenter;
import com.velnolor.idvroom.ui.car.EditCarFragment;
import com.velnolor.idvroom.ui.car.EditCarFragment_MembersInjector;
import com.velnolor.idvroom.ui.car.EditCarPresenter;
import com.velnolor.idvroom.ui.car.SearchCarBrandModelActivity;
import com.velnolor.idvroom.ui.car.SearchCarBrandModelActivity_MembersInjector;
import com.velnolor.idvroom.ui.car.SearchCarBrandModelPresenter;
import com.velnolor.idvroom.ui.car.ViewCarFragment;
import com.velnolor.idvroom.ui.car.ViewCarFragment_MembersInjector;
import com.velnolor.idvroom.ui.car.ViewCarPresenter;
import com.velnolor.idvroom.ui.certifications.atmb.AtmbCertifFragment;
import com.velnolor.idvroom.ui.certifications.atmb.AtmbCertifFragment_MembersInjector;
import com.velnolor.idvroom.ui.certifications.atmb.AtmbCertifPresenter;
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment;
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment_MembersInjector;
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuPresenter;
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertif;
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertifPresenter;
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertif_MembersInjector;
import com.velnolor.idvroom.ui.certifications.mobile.MobileCertifFragment;
import com.velnolor.idvroom.ui.certifications.mobile.MobileCertifFragment_MembersInjector;
import com.velnolor.idvroom.ui.certifications.mobile.MobileCertifPresenter;
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifFragment;
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifFragment_MembersInjector;
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifPresenter;
import com.velnolor.idvroom.ui.closure.ClosureActivity;
import com.velnolor.idvroom.ui.closure.ClosureActivity_MembersInjector;
import com.velnolor.idvroom.ui.closure.ClosurePresenter;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsFragment;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsJoinFragment;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsJoinFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsJoinPresenter;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsPresenter;
import com.velnolor.idvroom.ui.communities.join.BaseJoinCommunityFragment;
import com.velnolor.idvroom.ui.communities.join.BaseJoinCommunityFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.join.JoinCommunityPresenter;
import com.velnolor.idvroom.ui.communities.members.CommunityMembersFragment;
import com.velnolor.idvroom.ui.communities.members.CommunityMembersFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.members.CommunityMembersPresenter;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesFragment;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesPresenter;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityFragment;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityPresenter;
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsFragment;
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsPresenter;
import com.velnolor.idvroom.ui.communities.trips.CommunityTripFragment;
import com.velnolor.idvroom.ui.communities.trips.CommunityTripFragment_MembersInjector;
import com.velnolor.idvroom.ui.communities.trips.CommunityTripPresenter;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceFragment;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceFragment_MembersInjector;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlacePresenter;
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlaceFragment;
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlaceFragment_MembersInjector;
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlacePresenter;
import com.velnolor.idvroom.ui.gooddeals.MyGiftsFragment;
import com.velnolor.idvroom.ui.gooddeals.MyGiftsFragment_MembersInjector;
import com.velnolor.idvroom.ui.gooddeals.MyGiftsPresenter;
import com.velnolor.idvroom.ui.home.HomeFragment;
import com.velnolor.idvroom.ui.home.HomeFragment_MembersInjector;
import com.velnolor.idvroom.ui.home.HomePresenter_Factory;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.home.MainActivity_MembersInjector;
import com.velnolor.idvroom.ui.home.MainPresenter_Factory;
import com.velnolor.idvroom.ui.imeet.ImeetActivity;
import com.velnolor.idvroom.ui.imeet.ImeetActivity_MembersInjector;
import com.velnolor.idvroom.ui.imeet.ImeetPresenter;
import com.velnolor.idvroom.ui.maintenance.CustomMaintenanceActivity;
import com.velnolor.idvroom.ui.maintenance.CustomMaintenanceActivity_MembersInjector;
import com.velnolor.idvroom.ui.maintenance.MaintenancePresenter;
import com.velnolor.idvroom.ui.message.SendMessageToUserActivity;
import com.velnolor.idvroom.ui.message.SendMessageToUserActivity_MembersInjector;
import com.velnolor.idvroom.ui.message.SendMessageToUserPresenter;
import com.velnolor.idvroom.ui.message.SendTripMessageFragment;
import com.velnolor.idvroom.ui.message.SendTripMessageFragment_MembersInjector;
import com.velnolor.idvroom.ui.message.SendTripMessagePresenter;
import com.velnolor.idvroom.ui.message.ThreadMessagesFragment;
import com.velnolor.idvroom.ui.message.ThreadMessagesFragment_MembersInjector;
import com.velnolor.idvroom.ui.message.ThreadMessagesPresenter;
import com.velnolor.idvroom.ui.message.ThreadsFragment;
import com.velnolor.idvroom.ui.message.ThreadsFragment_MembersInjector;
import com.velnolor.idvroom.ui.message.ThreadsPresenter;
import com.velnolor.idvroom.ui.mytrips.BookingHistoryActivity;
import com.velnolor.idvroom.ui.mytrips.BookingHistoryActivity_MembersInjector;
import com.velnolor.idvroom.ui.mytrips.BookingHistoryPresenter;
import com.velnolor.idvroom.ui.mytrips.MyTripsFragment;
import com.velnolor.idvroom.ui.mytrips.MyTripsFragment_MembersInjector;
import com.velnolor.idvroom.ui.mytrips.MyTripsPresenter;
import com.velnolor.idvroom.ui.notifications.NotificationsFragment;
import com.velnolor.idvroom.ui.notifications.NotificationsFragment_MembersInjector;
import com.velnolor.idvroom.ui.notifications.NotificationsPresenter;
import com.velnolor.idvroom.ui.payments.WebViewThreeDsActivity;
import com.velnolor.idvroom.ui.payments.WebViewThreeDsActivity_MembersInjector;
import com.velnolor.idvroom.ui.payments.bankdata.BankDataFragment;
import com.velnolor.idvroom.ui.payments.bankdata.BankDataFragment_MembersInjector;
import com.velnolor.idvroom.ui.payments.bankdata.BankDataPresenter;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity_MembersInjector;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountPresenter;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity_MembersInjector;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardPresenter;
import com.velnolor.idvroom.ui.payments.wallet.WalletFragment;
import com.velnolor.idvroom.ui.payments.wallet.WalletFragment_MembersInjector;
import com.velnolor.idvroom.ui.payments.wallet.WalletPresenter;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity_MembersInjector;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositPresenter;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity_MembersInjector;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalPresenter;
import com.velnolor.idvroom.ui.profile.edit.ChangePasswordActivity;
import com.velnolor.idvroom.ui.profile.edit.ChangePasswordActivityPresenter;
import com.velnolor.idvroom.ui.profile.edit.ChangePasswordActivity_MembersInjector;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditFragment;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditFragment_MembersInjector;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditPresenter;
import com.velnolor.idvroom.ui.profile.reviews.ReviewListActivity;
import com.velnolor.idvroom.ui.profile.reviews.ReviewListActivity_MembersInjector;
import com.velnolor.idvroom.ui.profile.reviews.ReviewListPresenter;
import com.velnolor.idvroom.ui.profile.view.ProfileViewFragment;
import com.velnolor.idvroom.ui.profile.view.ProfileViewFragment_MembersInjector;
import com.velnolor.idvroom.ui.profile.view.ProfileViewPresenter;
import com.velnolor.idvroom.ui.search.SimpleSearchTripFragment;
import com.velnolor.idvroom.ui.search.SimpleSearchTripFragment_MembersInjector;
import com.velnolor.idvroom.ui.search.SimpleSearchTripPresenter;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity_MembersInjector;
import com.velnolor.idvroom.ui.searchplace.SearchPlacePresenter;
import com.velnolor.idvroom.ui.searchresults.SearchResultsFragment;
import com.velnolor.idvroom.ui.searchresults.SearchResultsFragment_MembersInjector;
import com.velnolor.idvroom.ui.searchresults.SearchResultsPresenter;
import com.velnolor.idvroom.ui.servicesplus.ServicesPlusFragment;
import com.velnolor.idvroom.ui.servicesplus.ServicesPlusFragment_MembersInjector;
import com.velnolor.idvroom.ui.servicesplus.ServicesPlusPresenter;
import com.velnolor.idvroom.ui.trip.TripBookingListActivity;
import com.velnolor.idvroom.ui.trip.TripBookingListActivity_MembersInjector;
import com.velnolor.idvroom.ui.trip.TripBookingListPresenter_Factory;
import com.velnolor.idvroom.ui.trip.TripFragment;
import com.velnolor.idvroom.ui.trip.TripFragment_MembersInjector;
import com.velnolor.idvroom.ui.trip.TripPresenter_Factory;
import com.velnolor.idvroom.ui.trip.create.CongratulationsFragment;
import com.velnolor.idvroom.ui.trip.create.CongratulationsFragment_MembersInjector;
import com.velnolor.idvroom.ui.trip.create.CongratulationsPresenter_Factory;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferPresenter_Factory;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity_MembersInjector;
import com.velnolor.idvroom.ui.update.UpdateActivity;
import com.velnolor.idvroom.ui.update.UpdateActivity_MembersInjector;
import com.velnolor.idvroom.ui.update.UpdatePresenter;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity_MembersInjector;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginPresenter;
import com.velnolor.idvroom.ui.webviews.WebViewWithRedirectActivity;
import com.velnolor.idvroom.ui.webviews.WebViewWithRedirectActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements ActivityComponent with no caching of its own: the only field is the application
 * component. Two inject calls, even on the same screen, therefore get two distinct presenter
 * objects. The services passed into those presenters are whatever the application component
 * returns on each call.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The component's only state. It is set once in initialize and read by every presenter getter
   * and inject helper. It is non-null after build, because the builder's setter rejects null and
   * build rejects a builder on which it was never set.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * application component is present before this runs.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, so a value set on one builder never shows up in
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter from the search manager alone. Preconditions.checkNotNull throws a
   * NullPointerException carrying the given message when the application component returns null,
   * so the presenter is never constructed with a null manager.
   */
  private SimpleSearchTripPresenter getSimpleSearchTripPresenter() {
    return new SimpleSearchTripPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Java evaluates arguments left to right, so the search manager is fetched and checked before
   * the favorite place manager. If the search manager is null, the second getter is never called.
   * The argument order must match the presenter constructor's parameter order.
   */
  private SearchPlacePresenter getSearchPlacePresenter() {
    return new SearchPlacePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getFavoritePlaceManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the search manager with the analytics service. Because a fresh presenter is returned
   * each time, a results screen injected twice ends up holding two different presenters.
   */
  private SearchResultsPresenter getSearchResultsPresenter() {
    return new SearchResultsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Declared as Object and built through the static factory method instead of a constructor, so
   * this class never names the presenter's type. The value goes unchanged to
   * MainActivity_MembersInjector.injectMPresenter. The user manager, booking manager and
   * preferences are read in that order, each checked for null before the next is fetched.
   */
  private Object getMainPresenter() {
    return MainPresenter_Factory.newMainPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the trip message presenter from the message manager and the analytics service, in that
   * order. A null message manager stops construction before the analytics service is read.
   */
  private SendTripMessagePresenter getSendTripMessagePresenter() {
    return new SendTripMessagePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getMessageManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the config manager and the offer manager. It is the only presenter getter here that
   * passes exactly this pair.
   */
  private ServicesPlusPresenter getServicesPlusPresenter() {
    return new ServicesPlusPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOfferManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the message manager. A null return from the application component surfaces here as
   * a NullPointerException when the threads screen is injected.
   */
  private ThreadsPresenter getThreadsPresenter() {
    return new ThreadsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getMessageManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the same single dependency as the threads presenter, but builds its own presenter
   * object. Nothing is shared between the two screens except whatever manager instance the
   * application component hands out.
   */
  private SendMessageToUserPresenter getSendMessageToUserPresenter() {
    return new SendMessageToUserPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getMessageManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads the message manager first and the user manager second. Swapping the order would break
   * the call, because it must follow the constructor's parameter order.
   */
  private ThreadMessagesPresenter getThreadMessagesPresenter() {
    return new ThreadMessagesPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getMessageManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the login screen's presenter with the user manager and the analytics service.
   * injectLoginFragment calls this only after it has set the fragment's feature manager.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Three dependencies, read in this order: user manager, analytics service, translate manager.
   * The translate manager is read only if the first two were non-null.
   */
  private SignupPresenter getSignupPresenter() {
    return new SignupPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getTranslateManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The widest dependency list in this class: eight services passed positionally to the static
   * factory. The result is typed as Object and given to
   * HomeFragment_MembersInjector.injectPresenter. For example, if getIDFlashManager returns null,
   * the fourth check throws, and the favorite place, booking and search manager getters and
   * getImeetAppSync are never called. Note that featureManager is an accessor without a get
   * prefix.
   */
  private Object getHomePresenter() {
    return HomePresenter_Factory.newHomePresenter(
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOfferManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getIDFlashManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getFavoritePlaceManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getImeetAppSync(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the trips list presenter from the trip manager and the booking manager. The trip
   * manager comes first to match the constructor.
   */
  private MyTripsPresenter getMyTripsPresenter() {
    return new MyTripsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getTripManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the payment manager. The bank data screen's presenter shares no other service with
   * the related payment screens built below.
   */
  private BankDataPresenter getBankDataPresenter() {
    return new BankDataPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Payment manager first, then user manager. The getter for the credit card screen below uses the
   * same pair in the same order but returns a separate presenter object.
   */
  private AddBankAccountPresenter getAddBankAccountPresenter() {
    return new AddBankAccountPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same two services as the bank account presenter, checked in the same order. Each call still
   * creates a new instance.
   */
  private AddCreditCardPresenter getAddCreditCardPresenter() {
    return new AddCreditCardPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wallet presenter from the payment manager alone. A null payment manager throws before
   * construction.
   */
  private WalletPresenter getWalletPresenter() {
    return new WalletPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Deposit presenter, again from the payment manager only. It is structurally identical to the
   * wallet getter but builds a distinct presenter type.
   */
  private WalletDepositPresenter getWalletDepositPresenter() {
    return new WalletDepositPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The withdrawal presenter adds the user manager after the payment manager, unlike the deposit
   * presenter, which takes the payment manager alone.
   */
  private WalletWithdrawalPresenter getWalletWithdrawalPresenter() {
    return new WalletWithdrawalPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Six services, the most of any presenter here built with new. In order they are payment,
   * booking, search, offer, analytics and user. The first null in that sequence throws, and no
   * later getter runs, so a null user manager is only detected after the other five have been
   * fetched.
   */
  private BookingPresenter getBookingPresenter() {
    return new BookingPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOfferManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The gifts presenter draws on the booking manager only.
   */
  private MyGiftsPresenter getMyGiftsPresenter() {
    return new MyGiftsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the account presenter from the user manager. The account fragment's feature manager is
   * not passed here; injectAccountFragment sets it separately after the presenter.
   */
  private AccountPresenter getAccountPresenter() {
    return new AccountPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The car screen presenter, built from the car manager only.
   */
  private CarPresenter getCarPresenter() {
    return new CarPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCarManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The edit-car presenter takes the same single car manager dependency as the other car screens,
   * each getting its own presenter.
   */
  private EditCarPresenter getEditCarPresenter() {
    return new EditCarPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCarManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The brand and model search presenter also depends only on the car manager.
   */
  private SearchCarBrandModelPresenter getSearchCarBrandModelPresenter() {
    return new SearchCarBrandModelPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCarManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view-car presenter completes the four car presenters that read the car manager and nothing
   * else.
   */
  private ViewCarPresenter getViewCarPresenter() {
    return new ViewCarPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCarManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The alert creation presenter takes the alert manager and then the analytics service. The
   * alerts list presenter further down takes the alert manager alone.
   */
  private AlertCreationPresenter getAlertCreationPresenter() {
    return new AlertCreationPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getAlertManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The community search presenter is built from the community manager only.
   */
  private SearchCommunityPresenter getSearchCommunityPresenter() {
    return new SearchCommunityPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The community search results presenter, from the community manager only, like the search
   * screen before it.
   */
  private CommunitySearchResultsPresenter getCommunitySearchResultsPresenter() {
    return new CommunitySearchResultsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the join presenter used by BaseJoinCommunityFragment and by any screen injected through
   * that overload.
   */
  private JoinCommunityPresenter getJoinCommunityPresenter() {
    return new JoinCommunityPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the other community presenters, this one reads the search manager rather than the
   * community manager.
   */
  private CommunityTripPresenter getCommunityTripPresenter() {
    return new CommunityTripPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The user's communities list presenter, from the community manager alone.
   */
  private MyCommunitiesPresenter getMyCommunitiesPresenter() {
    return new MyCommunitiesPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The community details presenter takes the community manager, then the analytics service. The
   * join variant of the details screen takes only the analytics service.
   */
  private CommunityDetailsPresenter getCommunityDetailsPresenter() {
    return new CommunityDetailsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The members list presenter depends only on the community manager.
   */
  private CommunityMembersPresenter getCommunityMembersPresenter() {
    return new CommunityMembersPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The alerts list presenter, built from the alert manager alone.
   */
  private MyAlertsPresenter getMyAlertsPresenter() {
    return new MyAlertsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getAlertManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The maintenance screen presenter, built from the config manager. Its activity also receives
   * the config manager directly through the base activity injector, so both hold whatever the
   * application component returned on each of the two calls.
   */
  private MaintenancePresenter getMaintenancePresenter() {
    return new MaintenancePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The update screen presenter also reads only the config manager. As with maintenance, the
   * activity receives that manager a second time through its base injector.
   */
  private UpdatePresenter getUpdatePresenter() {
    return new UpdatePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The favorite places list presenter, from the favorite place manager only.
   */
  private MyFavoritePlacePresenter getMyFavoritePlacePresenter() {
    return new MyFavoritePlacePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getFavoritePlaceManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The add-favorite-place presenter reads the same single manager and returns a new presenter
   * each call.
   */
  private AddFavoritePlacePresenter getAddFavoritePlacePresenter() {
    return new AddFavoritePlacePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getFavoritePlaceManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Typed as Object and created through the static factory. Five services, in order search, trip,
   * booking, user and offer, are each null-checked before the next getter runs.
   */
  private Object getTripPresenter() {
    return TripPresenter_Factory.newTripPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getTripManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOfferManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Object-typed presenter for the trip offer creation activity. It reads the trip, community and
   * offer managers and the analytics service in that order. The activity's config manager is set
   * before this getter is called.
   */
  private Object getCreateTripOfferPresenter() {
    return CreateTripOfferPresenter_Factory.newCreateTripOfferPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getTripManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getCommunityManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getOfferManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Login-entry presenter taking the user manager and the analytics service. Its fragment gets the
   * feature manager first, as the other social-connect screens do.
   */
  private HomeLoginPresenter getHomeLoginPresenter() {
    return new HomeLoginPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Profile view presenter from the user manager only.
   */
  private ProfileViewPresenter getProfileViewPresenter() {
    return new ProfileViewPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Object-typed presenter for the booking list activity, from the booking manager and then the
   * analytics service.
   */
  private Object getTripBookingListPresenter() {
    return TripBookingListPresenter_Factory.newTripBookingListPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Object-typed presenter built from the user manager and the car manager. It is the only
   * presenter here that combines these two.
   */
  private Object getCongratulationsPresenter() {
    return CongratulationsPresenter_Factory.newCongratulationsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getCarManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Profile edit presenter reading the user manager and then the translate manager. The feature
   * manager reaches the fragment separately, after the presenter.
   */
  private ProfileEditPresenter getProfileEditPresenter() {
    return new ProfileEditPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getTranslateManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Password change presenter taking the user manager only.
   */
  private ChangePasswordActivityPresenter getChangePasswordActivityPresenter() {
    return new ChangePasswordActivityPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Depends solely on the analytics service. No community manager is passed to this presenter.
   */
  private CommunityDetailsJoinPresenter getCommunityDetailsJoinPresenter() {
    return new CommunityDetailsJoinPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getAnalyticsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Booking history presenter from the booking manager alone.
   */
  private BookingHistoryPresenter getBookingHistoryPresenter() {
    return new BookingHistoryPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Presenter for DialogMobileCertif, built from the user manager and then the translate manager.
   * Its injector sets nothing else on the dialog.
   */
  private DialogMobileCertifPresenter getDialogMobileCertifPresenter() {
    return new DialogMobileCertifPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getTranslateManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Certification menu presenter, from the certification manager only.
   */
  private CertificationMenuPresenter getCertificationMenuPresenter() {
    return new CertificationMenuPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCertificationManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the user manager and the result of getImeetAppSync. HomePresenter is the only other
   * presenter here that receives getImeetAppSync.
   */
  private ImeetPresenter getImeetPresenter() {
    return new ImeetPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getImeetAppSync(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the config manager and the token manager. Both the auto-login activity and the
   * redirect activity call this getter, and each call yields a separate presenter.
   */
  private WebViewAutoLoginPresenter getWebViewAutoLoginPresenter() {
    return new WebViewAutoLoginPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getTokenManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mobile certification presenter, reading the certification manager and then the user manager.
   */
  private MobileCertifPresenter getMobileCertifPresenter() {
    return new MobileCertifPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCertificationManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Three dependencies: the notification manager, the support service and the feature manager. The
   * feature manager is read through the featureManager accessor, which has no get prefix, and is
   * checked last.
   */
  private NotificationsPresenter getNotificationsPresenter() {
    return new NotificationsPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getNotificationManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getSupportService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Certification presenter for NavigoCertifFragment, from the certification manager alone.
   */
  private NavigoCertifPresenter getNavigoCertifPresenter() {
    return new NavigoCertifPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCertificationManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Review list presenter taking the user manager.
   */
  private ReviewListPresenter getReviewListPresenter() {
    return new ReviewListPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Certification presenter for AtmbCertifFragment, taking the certification manager first and the
   * config manager second.
   */
  private AtmbCertifPresenter getAtmbCertifPresenter() {
    return new AtmbCertifPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getCertificationManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Trip booking presenter from the search manager and then the booking manager.
   */
  private TripBookingPresenter getTripBookingPresenter() {
    return new TripBookingPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getSearchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getBookingManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Closure presenter built from the config manager, which the closure activity also receives
   * through its base injector.
   */
  private ClosurePresenter getClosurePresenter() {
    return new ClosurePresenter(
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies the reference without its own null check; Builder.build guarantees it is non-null
   * before the constructor calls this.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Each public overload delegates to a private helper and drops the helper's return value. The
   * screen is changed in place, so callers see the injected members on the object they passed in.
   */
  @Override
  public void inject(SimpleSearchTripFragment simpleSearchTripFragment) {
    injectSimpleSearchTripFragment(simpleSearchTripFragment);
  }

  @Override
  public void inject(SearchPlaceActivity searchPlaceActivity) {
    injectSearchPlaceActivity(searchPlaceActivity);
  }

  @Override
  public void inject(WebViewThreeDsActivity webViewThreeDsActivity) {
    injectWebViewThreeDsActivity(webViewThreeDsActivity);
  }

  @Override
  public void inject(SearchResultsFragment searchResultsFragment) {
    injectSearchResultsFragment(searchResultsFragment);
  }

  /**
   * MainActivity gets the config manager through the base activity injector, then its Object-typed
   * presenter.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SendTripMessageFragment sendTripMessageFragment) {
    injectSendTripMessageFragment(sendTripMessageFragment);
  }

  @Override
  public void inject(ServicesPlusFragment servicesPlusFragment) {
    injectServicesPlusFragment(servicesPlusFragment);
  }

  @Override
  public void inject(ThreadsFragment threadsFragment) {
    injectThreadsFragment(threadsFragment);
  }

  @Override
  public void inject(SendMessageToUserActivity sendMessageToUserActivity) {
    injectSendMessageToUserActivity(sendMessageToUserActivity);
  }

  @Override
  public void inject(ThreadMessagesFragment threadMessagesFragment) {
    injectThreadMessagesFragment(threadMessagesFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SignupFragment signupFragment) {
    injectSignupFragment(signupFragment);
  }

  /**
   * HomeFragment receives the eight-service presenter and then its feature manager.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(MyTripsFragment myTripsFragment) {
    injectMyTripsFragment(myTripsFragment);
  }

  @Override
  public void inject(BankDataFragment bankDataFragment) {
    injectBankDataFragment(bankDataFragment);
  }

  @Override
  public void inject(AddBankAccountActivity addBankAccountActivity) {
    injectAddBankAccountActivity(addBankAccountActivity);
  }

  @Override
  public void inject(AddCreditCardActivity addCreditCardActivity) {
    injectAddCreditCardActivity(addCreditCardActivity);
  }

  @Override
  public void inject(WalletFragment walletFragment) {
    injectWalletFragment(walletFragment);
  }

  @Override
  public void inject(WalletDepositActivity walletDepositActivity) {
    injectWalletDepositActivity(walletDepositActivity);
  }

  @Override
  public void inject(WalletWithdrawalActivity walletWithdrawalActivity) {
    injectWalletWithdrawalActivity(walletWithdrawalActivity);
  }

  /**
   * Writes nothing into the fragment and reads nothing from the application component, so calling
   * it has no effect and cannot fail on a null service.
   */
  @Override
  public void inject(PaymentMethodFragment paymentMethodFragment) {}

  @Override
  public void inject(BookingActivity bookingActivity) {
    injectBookingActivity(bookingActivity);
  }

  @Override
  public void inject(MyGiftsFragment myGiftsFragment) {
    injectMyGiftsFragment(myGiftsFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(CarActivity carActivity) {
    injectCarActivity(carActivity);
  }

  @Override
  public void inject(EditCarFragment editCarFragment) {
    injectEditCarFragment(editCarFragment);
  }

  @Override
  public void inject(SearchCarBrandModelActivity searchCarBrandModelActivity) {
    injectSearchCarBrandModelActivity(searchCarBrandModelActivity);
  }

  @Override
  public void inject(ViewCarFragment viewCarFragment) {
    injectViewCarFragment(viewCarFragment);
  }

  @Override
  public void inject(AlertCreationFragment alertCreationFragment) {
    injectAlertCreationFragment(alertCreationFragment);
  }

  @Override
  public void inject(SearchCommunityFragment searchCommunityFragment) {
    injectSearchCommunityFragment(searchCommunityFragment);
  }

  @Override
  public void inject(CommunitySearchResultsFragment communitySearchResultsFragment) {
    injectCommunitySearchResultsFragment(communitySearchResultsFragment);
  }

  @Override
  public void inject(BaseJoinCommunityFragment baseJoinCommunityFragment) {
    injectBaseJoinCommunityFragment(baseJoinCommunityFragment);
  }

  @Override
  public void inject(CommunityTripFragment communityTripFragment) {
    injectCommunityTripFragment(communityTripFragment);
  }

  @Override
  public void inject(MyCommunitiesFragment myCommunitiesFragment) {
    injectMyCommunitiesFragment(myCommunitiesFragment);
  }

  @Override
  public void inject(CommunityDetailsFragment communityDetailsFragment) {
    injectCommunityDetailsFragment(communityDetailsFragment);
  }

  @Override
  public void inject(CommunityMembersFragment communityMembersFragment) {
    injectCommunityMembersFragment(communityMembersFragment);
  }

  @Override
  public void inject(MyAlertsFragment myAlertsFragment) {
    injectMyAlertsFragment(myAlertsFragment);
  }

  /**
   * Overloads are chosen from the argument's static type when the call is compiled. A subclass
   * passed through a variable typed BaseActivity reaches this overload and receives only the
   * config manager, not its own presenter.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(CustomMaintenanceActivity customMaintenanceActivity) {
    injectCustomMaintenanceActivity(customMaintenanceActivity);
  }

  @Override
  public void inject(UpdateActivity updateActivity) {
    injectUpdateActivity(updateActivity);
  }

  @Override
  public void inject(MyFavoritePlaceFragment myFavoritePlaceFragment) {
    injectMyFavoritePlaceFragment(myFavoritePlaceFragment);
  }

  @Override
  public void inject(AddFavoritePlaceFragment addFavoritePlaceFragment) {
    injectAddFavoritePlaceFragment(addFavoritePlaceFragment);
  }

  @Override
  public void inject(TripFragment tripFragment) {
    injectTripFragment(tripFragment);
  }

  @Override
  public void inject(CreateTripOfferStepsActivity createTripOfferStepsActivity) {
    injectCreateTripOfferStepsActivity(createTripOfferStepsActivity);
  }

  @Override
  public void inject(HomeLoginFragment homeLoginFragment) {
    injectHomeLoginFragment(homeLoginFragment);
  }

  @Override
  public void inject(ProfileViewFragment profileViewFragment) {
    injectProfileViewFragment(profileViewFragment);
  }

  @Override
  public void inject(TripBookingListActivity tripBookingListActivity) {
    injectTripBookingListActivity(tripBookingListActivity);
  }

  @Override
  public void inject(CongratulationsFragment congratulationsFragment) {
    injectCongratulationsFragment(congratulationsFragment);
  }

  @Override
  public void inject(ProfileEditFragment profileEditFragment) {
    injectProfileEditFragment(profileEditFragment);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(CommunityDetailsJoinFragment communityDetailsJoinFragment) {
    injectCommunityDetailsJoinFragment(communityDetailsJoinFragment);
  }

  @Override
  public void inject(BookingHistoryActivity bookingHistoryActivity) {
    injectBookingHistoryActivity(bookingHistoryActivity);
  }

  @Override
  public void inject(DialogMobileCertif dialogMobileCertif) {
    injectDialogMobileCertif(dialogMobileCertif);
  }

  @Override
  public void inject(CertificationMenuFragment certificationMenuFragment) {
    injectCertificationMenuFragment(certificationMenuFragment);
  }

  @Override
  public void inject(ImeetActivity imeetActivity) {
    injectImeetActivity(imeetActivity);
  }

  /**
   * Routed to the redirect helper, which gives this activity a presenter of the same type as the
   * auto-login activity's.
   */
  @Override
  public void inject(WebViewWithRedirectActivity webViewWithRedirectActivity) {
    injectWebViewWithRedirectActivity(webViewWithRedirectActivity);
  }

  @Override
  public void inject(WebViewAutoLoginActivity webViewAutoLoginActivity) {
    injectWebViewAutoLoginActivity(webViewAutoLoginActivity);
  }

  @Override
  public void inject(MobileCertifFragment mobileCertifFragment) {
    injectMobileCertifFragment(mobileCertifFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(NavigoCertifFragment navigoCertifFragment) {
    injectNavigoCertifFragment(navigoCertifFragment);
  }

  @Override
  public void inject(ReviewListActivity reviewListActivity) {
    injectReviewListActivity(reviewListActivity);
  }

  @Override
  public void inject(AtmbCertifFragment atmbCertifFragment) {
    injectAtmbCertifFragment(atmbCertifFragment);
  }

  @Override
  public void inject(TripBookingFragment tripBookingFragment) {
    injectTripBookingFragment(tripBookingFragment);
  }

  @Override
  public void inject(ClosureActivity closureActivity) {
    injectClosureActivity(closureActivity);
  }

  /**
   * Fragment helpers with no base members do one thing: create a fresh presenter and set it
   * through the fragment's members injector.
   */
  private SimpleSearchTripFragment injectSimpleSearchTripFragment(SimpleSearchTripFragment fragment) {
    SimpleSearchTripFragment_MembersInjector.injectPresenter(fragment, getSimpleSearchTripPresenter());
    return fragment;
  }

  /**
   * Activity helpers set the base class's config manager before the subclass's presenter. If
   * getSearchPlacePresenter then throws on a null service, the config manager stays set and the
   * activity is left partly injected.
   */
  private SearchPlaceActivity injectSearchPlaceActivity(SearchPlaceActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    SearchPlaceActivity_MembersInjector.injectMPresenter(activity, getSearchPlacePresenter());
    return activity;
  }

  /**
   * This activity gets no presenter: after the config manager, the payment manager is written
   * directly into it, and both are null-checked first.
   */
  private WebViewThreeDsActivity injectWebViewThreeDsActivity(WebViewThreeDsActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    WebViewThreeDsActivity_MembersInjector.injectPaymentManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getPaymentManager(),
            "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * A single presenter write. A null search manager or analytics service throws before the
   * fragment is touched.
   */
  private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment fragment) {
    SearchResultsFragment_MembersInjector.injectPresenter(fragment, getSearchResultsPresenter());
    return fragment;
  }

  /**
   * The Object returned by getMainPresenter is passed straight through. The members injector, not
   * this class, decides how it is stored on the activity.
   */
  private MainActivity injectMainActivity(MainActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMPresenter(activity, getMainPresenter());
    return activity;
  }

  /**
   * Sets the trip message presenter. No base-class members are written for this fragment.
   */
  private SendTripMessageFragment injectSendTripMessageFragment(SendTripMessageFragment fragment) {
    SendTripMessageFragment_MembersInjector.injectPresenter(fragment, getSendTripMessagePresenter());
    return fragment;
  }

  private ServicesPlusFragment injectServicesPlusFragment(ServicesPlusFragment fragment) {
    ServicesPlusFragment_MembersInjector.injectPresenter(fragment, getServicesPlusPresenter());
    return fragment;
  }

  /**
   * A new ThreadsPresenter per injection; reinjecting the same fragment replaces its presenter
   * with another instance.
   */
  private ThreadsFragment injectThreadsFragment(ThreadsFragment fragment) {
    ThreadsFragment_MembersInjector.injectPresenter(fragment, getThreadsPresenter());
    return fragment;
  }

  /**
   * Config manager first, then the message-to-user presenter, matching the order used by every
   * activity helper here.
   */
  private SendMessageToUserActivity injectSendMessageToUserActivity(SendMessageToUserActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    SendMessageToUserActivity_MembersInjector.injectPresenter(activity, getSendMessageToUserPresenter());
    return activity;
  }

  private ThreadMessagesFragment injectThreadMessagesFragment(ThreadMessagesFragment fragment) {
    ThreadMessagesFragment_MembersInjector.injectPresenter(fragment, getThreadMessagesPresenter());
    return fragment;
  }

  /**
   * The feature manager is set through the social-connect base injector before the login presenter
   * is built. A null feature manager therefore throws before any user manager or analytics lookup.
   */
  private LoginFragment injectLoginFragment(LoginFragment fragment) {
    AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    LoginFragment_MembersInjector.injectMPresenter(fragment, getLoginPresenter());
    return fragment;
  }

  /**
   * Same two-step order as login: the base feature manager, then a signup presenter needing three
   * services.
   */
  private SignupFragment injectSignupFragment(SignupFragment fragment) {
    AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    SignupFragment_MembersInjector.injectMPresenter(fragment, getSignupPresenter());
    return fragment;
  }

  /**
   * Unlike the social-connect fragments, the presenter is built and set first and the feature
   * manager second. A failure in any of the presenter's eight checks leaves the feature manager
   * unset.
   */
  private HomeFragment injectHomeFragment(HomeFragment fragment) {
    HomeFragment_MembersInjector.injectPresenter(fragment, getHomePresenter());
    HomeFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  private MyTripsFragment injectMyTripsFragment(MyTripsFragment fragment) {
    MyTripsFragment_MembersInjector.injectPresenter(fragment, getMyTripsPresenter());
    return fragment;
  }

  private BankDataFragment injectBankDataFragment(BankDataFragment fragment) {
    BankDataFragment_MembersInjector.injectPresenter(fragment, getBankDataPresenter());
    return fragment;
  }

  /**
   * Writes the config manager, then a bank account presenter built from the payment and user
   * managers.
   */
  private AddBankAccountActivity injectAddBankAccountActivity(AddBankAccountActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    AddBankAccountActivity_MembersInjector.injectPresenter(activity, getAddBankAccountPresenter());
    return activity;
  }

  private AddCreditCardActivity injectAddCreditCardActivity(AddCreditCardActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    AddCreditCardActivity_MembersInjector.injectPresenter(activity, getAddCreditCardPresenter());
    return activity;
  }

  /**
   * Wallet fragment helper; only the presenter is written.
   */
  private WalletFragment injectWalletFragment(WalletFragment fragment) {
    WalletFragment_MembersInjector.injectPresenter(fragment, getWalletPresenter());
    return fragment;
  }

  private WalletDepositActivity injectWalletDepositActivity(WalletDepositActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    WalletDepositActivity_MembersInjector.injectPresenter(activity, getWalletDepositPresenter());
    return activity;
  }

  private WalletWithdrawalActivity injectWalletWithdrawalActivity(WalletWithdrawalActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    WalletWithdrawalActivity_MembersInjector.injectPresenter(activity, getWalletWithdrawalPresenter());
    return activity;
  }

  /**
   * Booking activity: config manager, then the six-service booking presenter. Any null among those
   * six leaves only the config manager set.
   */
  private BookingActivity injectBookingActivity(BookingActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    BookingActivity_MembersInjector.injectPresenter(activity, getBookingPresenter());
    return activity;
  }

  private MyGiftsFragment injectMyGiftsFragment(MyGiftsFragment fragment) {
    MyGiftsFragment_MembersInjector.injectPresenter(fragment, getMyGiftsPresenter());
    return fragment;
  }

  /**
   * Presenter first, feature manager second, so the presenter's user manager check runs before the
   * feature manager is read.
   */
  private AccountFragment injectAccountFragment(AccountFragment fragment) {
    AccountFragment_MembersInjector.injectPresenter(fragment, getAccountPresenter());
    AccountFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  /**
   * Car activity gets the base config manager and a car presenter.
   */
  private CarActivity injectCarActivity(CarActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    CarActivity_MembersInjector.injectPresenter(activity, getCarPresenter());
    return activity;
  }

  private EditCarFragment injectEditCarFragment(EditCarFragment fragment) {
    EditCarFragment_MembersInjector.injectPresenter(fragment, getEditCarPresenter());
    return fragment;
  }

  private SearchCarBrandModelActivity injectSearchCarBrandModelActivity(SearchCarBrandModelActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    SearchCarBrandModelActivity_MembersInjector.injectPresenter(activity, getSearchCarBrandModelPresenter());
    return activity;
  }

  private ViewCarFragment injectViewCarFragment(ViewCarFragment fragment) {
    ViewCarFragment_MembersInjector.injectPresenter(fragment, getViewCarPresenter());
    return fragment;
  }

  private AlertCreationFragment injectAlertCreationFragment(AlertCreationFragment fragment) {
    AlertCreationFragment_MembersInjector.injectPresenter(fragment, getAlertCreationPresenter());
    return fragment;
  }

  private SearchCommunityFragment injectSearchCommunityFragment(SearchCommunityFragment fragment) {
    SearchCommunityFragment_MembersInjector.injectPresenter(fragment, getSearchCommunityPresenter());
    return fragment;
  }

  private CommunitySearchResultsFragment injectCommunitySearchResultsFragment(CommunitySearchResultsFragment fragment) {
    CommunitySearchResultsFragment_MembersInjector.injectPresenter(fragment, getCommunitySearchResultsPresenter());
    return fragment;
  }

  /**
   * Also serves subclasses of BaseJoinCommunityFragment passed through that type, since they reach
   * this helper via the matching overload.
   */
  private BaseJoinCommunityFragment injectBaseJoinCommunityFragment(BaseJoinCommunityFragment fragment) {
    BaseJoinCommunityFragment_MembersInjector.injectPresenter(fragment, getJoinCommunityPresenter());
    return fragment;
  }

  private CommunityTripFragment injectCommunityTripFragment(CommunityTripFragment fragment) {
    CommunityTripFragment_MembersInjector.injectPresenter(fragment, getCommunityTripPresenter());
    return fragment;
  }

  private MyCommunitiesFragment injectMyCommunitiesFragment(MyCommunitiesFragment fragment) {
    MyCommunitiesFragment_MembersInjector.injectPresenter(fragment, getMyCommunitiesPresenter());
    return fragment;
  }

  private CommunityDetailsFragment injectCommunityDetailsFragment(CommunityDetailsFragment fragment) {
    CommunityDetailsFragment_MembersInjector.injectPresenter(fragment, getCommunityDetailsPresenter());
    return fragment;
  }

  private CommunityMembersFragment injectCommunityMembersFragment(CommunityMembersFragment fragment) {
    CommunityMembersFragment_MembersInjector.injectPresenter(fragment, getCommunityMembersPresenter());
    return fragment;
  }

  private MyAlertsFragment injectMyAlertsFragment(MyAlertsFragment fragment) {
    MyAlertsFragment_MembersInjector.injectPresenter(fragment, getMyAlertsPresenter());
    return fragment;
  }

  /**
   * Writes only the base class member. Every other activity helper repeats this same call as its
   * first step.
   */
  private BaseActivity injectBaseActivity(BaseActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Maintenance activity: config manager, then a presenter that itself holds a config manager read
   * in a separate call.
   */
  private CustomMaintenanceActivity injectCustomMaintenanceActivity(CustomMaintenanceActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    CustomMaintenanceActivity_MembersInjector.injectMPresenter(activity, getMaintenancePresenter());
    return activity;
  }

  private UpdateActivity injectUpdateActivity(UpdateActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    UpdateActivity_MembersInjector.injectMPresenter(activity, getUpdatePresenter());
    return activity;
  }

  private MyFavoritePlaceFragment injectMyFavoritePlaceFragment(MyFavoritePlaceFragment fragment) {
    MyFavoritePlaceFragment_MembersInjector.injectPresenter(fragment, getMyFavoritePlacePresenter());
    return fragment;
  }

  private AddFavoritePlaceFragment injectAddFavoritePlaceFragment(AddFavoritePlaceFragment fragment) {
    AddFavoritePlaceFragment_MembersInjector.injectPresenter(fragment, getAddFavoritePlacePresenter());
    return fragment;
  }

  /**
   * Sets the Object-typed trip presenter; no feature manager or other member is written.
   */
  private TripFragment injectTripFragment(TripFragment fragment) {
    TripFragment_MembersInjector.injectPresenter(fragment, getTripPresenter());
    return fragment;
  }

  /**
   * The base config manager is written before the four-service trip offer presenter is created.
   */
  private CreateTripOfferStepsActivity injectCreateTripOfferStepsActivity(CreateTripOfferStepsActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    CreateTripOfferStepsActivity_MembersInjector.injectPresenter(activity, getCreateTripOfferPresenter());
    return activity;
  }

  /**
   * Third social-connect fragment, with the same order as login and signup: feature manager, then
   * presenter.
   */
  private HomeLoginFragment injectHomeLoginFragment(HomeLoginFragment fragment) {
    AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomeLoginFragment_MembersInjector.injectMPresenter(fragment, getHomeLoginPresenter());
    return fragment;
  }

  private ProfileViewFragment injectProfileViewFragment(ProfileViewFragment fragment) {
    ProfileViewFragment_MembersInjector.injectMPresenter(fragment, getProfileViewPresenter());
    return fragment;
  }

  /**
   * Booking list activity: config manager, then the Object-typed presenter from the booking
   * manager and analytics.
   */
  private TripBookingListActivity injectTripBookingListActivity(TripBookingListActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    TripBookingListActivity_MembersInjector.injectPresenter(activity, getTripBookingListPresenter());
    return activity;
  }

  /**
   * Sets the presenter built from the user and car managers.
   */
  private CongratulationsFragment injectCongratulationsFragment(CongratulationsFragment fragment) {
    CongratulationsFragment_MembersInjector.injectPresenter(fragment, getCongratulationsPresenter());
    return fragment;
  }

  /**
   * Presenter before feature manager, the same order as the home and account fragments.
   */
  private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment fragment) {
    ProfileEditFragment_MembersInjector.injectPresenter(fragment, getProfileEditPresenter());
    ProfileEditFragment_MembersInjector.injectFeatureManager(
        fragment,
        Preconditions.checkNotNull(
            applicationComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  /**
   * Config manager, then the password change presenter.
   */
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    ChangePasswordActivity_MembersInjector.injectPresenter(activity, getChangePasswordActivityPresenter());
    return activity;
  }

  /**
   * The presenter written here holds only the analytics service.
   */
  private CommunityDetailsJoinFragment injectCommunityDetailsJoinFragment(CommunityDetailsJoinFragment fragment) {
    CommunityDetailsJoinFragment_MembersInjector.injectPresenter(fragment, getCommunityDetailsJoinPresenter());
    return fragment;
  }

  private BookingHistoryActivity injectBookingHistoryActivity(BookingHistoryActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    BookingHistoryActivity_MembersInjector.injectPresenter(activity, getBookingHistoryPresenter());
    return activity;
  }

  /**
   * The parameter is named certif rather than fragment or activity. Only the presenter is set,
   * with no base member.
   */
  private DialogMobileCertif injectDialogMobileCertif(DialogMobileCertif certif) {
    DialogMobileCertif_MembersInjector.injectPresenter(certif, getDialogMobileCertifPresenter());
    return certif;
  }

  private CertificationMenuFragment injectCertificationMenuFragment(CertificationMenuFragment fragment) {
    CertificationMenuFragment_MembersInjector.injectPresenter(fragment, getCertificationMenuPresenter());
    return fragment;
  }

  /**
   * Config manager, then the presenter built from the user manager and getImeetAppSync.
   */
  private ImeetActivity injectImeetActivity(ImeetActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    ImeetActivity_MembersInjector.injectPresenter(activity, getImeetPresenter());
    return activity;
  }

  /**
   * Uses getWebViewAutoLoginPresenter, the same getter as the auto-login helper below, so both
   * activities get presenters of one type, built separately.
   */
  private WebViewWithRedirectActivity injectWebViewWithRedirectActivity(WebViewWithRedirectActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    WebViewWithRedirectActivity_MembersInjector.injectPresenter(activity, getWebViewAutoLoginPresenter());
    return activity;
  }

  /**
   * Config manager, then a presenter reading the config and token managers. The config manager is
   * fetched twice, once per call.
   */
  private WebViewAutoLoginActivity injectWebViewAutoLoginActivity(WebViewAutoLoginActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    WebViewAutoLoginActivity_MembersInjector.injectPresenter(activity, getWebViewAutoLoginPresenter());
    return activity;
  }

  private MobileCertifFragment injectMobileCertifFragment(MobileCertifFragment fragment) {
    MobileCertifFragment_MembersInjector.injectPresenter(fragment, getMobileCertifPresenter());
    return fragment;
  }

  /**
   * The notifications presenter needs three services; the first null among them throws before the
   * fragment is changed.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment fragment) {
    NotificationsFragment_MembersInjector.injectPresenter(fragment, getNotificationsPresenter());
    return fragment;
  }

  private NavigoCertifFragment injectNavigoCertifFragment(NavigoCertifFragment fragment) {
    NavigoCertifFragment_MembersInjector.injectPresenter(fragment, getNavigoCertifPresenter());
    return fragment;
  }

  /**
   * Review list activity: base config manager, then the user-manager presenter.
   */
  private ReviewListActivity injectReviewListActivity(ReviewListActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    ReviewListActivity_MembersInjector.injectPresenter(activity, getReviewListPresenter());
    return activity;
  }

  private AtmbCertifFragment injectAtmbCertifFragment(AtmbCertifFragment fragment) {
    AtmbCertifFragment_MembersInjector.injectPresenter(fragment, getAtmbCertifPresenter());
    return fragment;
  }

  /**
   * Writes a trip booking presenter built from the search and booking managers.
   */
  private TripBookingFragment injectTripBookingFragment(TripBookingFragment fragment) {
    TripBookingFragment_MembersInjector.injectPresenter(fragment, getTripBookingPresenter());
    return fragment;
  }

  /**
   * Closure activity: config manager, then a presenter that reads the config manager once more.
   */
  private ClosureActivity injectClosureActivity(ClosureActivity activity) {
    BaseActivity_MembersInjector.injectConfigManager(
        activity,
        Preconditions.checkNotNull(
            applicationComponent.getConfigManager(),
            "Cannot return null from a non-@Nullable component method"));
    ClosureActivity_MembersInjector.injectPresenter(activity, getClosurePresenter());
    return activity;
  }

  /**
   * Collects the application component before the component is built. It is reached only through
   * the static builder method, because its constructor is private.
   */
  public static final class Builder {
    /**
     * Starts as null. build checks this field, and the setter below is the only way to fill it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the ApplicationComponent type when the setter was never
     * called. The setter rejects null, so a non-null field here always means a value was supplied.
     */
    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Throws NullPointerException for a null module and otherwise returns this builder, so it can
     * sit in a call chain.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null with a NullPointerException and returns this builder for chaining. A second
     * call replaces the earlier value, and build uses whichever was set last.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
