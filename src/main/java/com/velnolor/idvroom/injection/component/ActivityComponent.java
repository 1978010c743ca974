/*
 * Declares the activity-level Dagger graph, built from an ApplicationComponent instance and an
 * ActivityModule. Each inject overload fills the @Inject fields and methods of the object passed
 * in. Bindings reach this graph only from ActivityModule or from the provision getters that
 * ApplicationComponent exposes. A screen that requests an application-level type not listed there
 * fails at compile time. Bindings marked @PerActivity are created once per built instance of this
 * component.
 */
package com.velnolor.idvroom.injection.component;

import com.velnolor.idvroom.injection.PerActivity;
import com.velnolor.idvroom.injection.module.ActivityModule;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.account.AccountFragment;
import com.velnolor.idvroom.ui.account.HomeLoginFragment;
import com.velnolor.idvroom.ui.account.login.LoginFragment;
import com.velnolor.idvroom.ui.account.signup.SignupFragment;
import com.velnolor.idvroom.ui.alerts.AlertCreationFragment;
import com.velnolor.idvroom.ui.alerts.MyAlertsFragment;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.booking.PaymentMethodFragment;
import com.velnolor.idvroom.ui.booking.TripBookingFragment;
import com.velnolor.idvroom.ui.car.CarActivity;
import com.velnolor.idvroom.ui.car.EditCarFragment;
import com.velnolor.idvroom.ui.car.SearchCarBrandModelActivity;
import com.velnolor.idvroom.ui.car.ViewCarFragment;
import com.velnolor.idvroom.ui.certifications.atmb.AtmbCertifFragment;
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment;
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertif;
import com.velnolor.idvroom.ui.certifications.mobile.MobileCertifFragment;
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifFragment;
import com.velnolor.idvroom.ui.closure.ClosureActivity;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsFragment;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsJoinFragment;
import com.velnolor.idvroom.ui.communities.join.BaseJoinCommunityFragment;
import com.velnolor.idvroom.ui.communities.members.CommunityMembersFragment;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesFragment;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityFragment;
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsFragment;
import com.velnolor.idvroom.ui.communities.trips.CommunityTripFragment;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceFragment;
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlaceFragment;
import com.velnolor.idvroom.ui.gooddeals.MyGiftsFragment;
import com.velnolor.idvroom.ui.home.HomeFragment;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.imeet.ImeetActivity;
import com.velnolor.idvroom.ui.maintenance.CustomMaintenanceActivity;
import com.velnolor.idvroom.ui.message.SendMessageToUserActivity;
import com.velnolor.idvroom.ui.message.SendTripMessageFragment;
import com.velnolor.idvroom.ui.message.ThreadMessagesFragment;
import com.velnolor.idvroom.ui.message.ThreadsFragment;
import com.velnolor.idvroom.ui.mytrips.BookingHistoryActivity;
import com.velnolor.idvroom.ui.mytrips.MyTripsFragment;
import com.velnolor.idvroom.ui.notifications.NotificationsFragment;
import com.velnolor.idvroom.ui.payments.WebViewThreeDsActivity;
import com.velnolor.idvroom.ui.payments.bankdata.BankDataFragment;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity;
import com.velnolor.idvroom.ui.payments.wallet.WalletFragment;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity;
import com.velnolor.idvroom.ui.profile.edit.ChangePasswordActivity;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditFragment;
import com.velnolor.idvroom.ui.profile.reviews.ReviewListActivity;
import com.velnolor.idvroom.ui.profile.view.ProfileViewFragment;
import com.velnolor.idvroom.ui.search.SimpleSearchTripFragment;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;
import com.velnolor.idvroom.ui.searchresults.SearchResultsFragment;
import com.velnolor.idvroom.ui.servicesplus.ServicesPlusFragment;
import com.velnolor.idvroom.ui.trip.TripBookingListActivity;
import com.velnolor.idvroom.ui.trip.TripFragment;
import com.velnolor.idvroom.ui.trip.create.CongratulationsFragment;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity;
import com.velnolor.idvroom.ui.update.UpdateActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;
import com.velnolor.idvroom.ui.webviews.WebViewWithRedirectActivity;

import dagger.Component;

/**
 * Component injecting the activities and fragments, built on top of the {@link ApplicationComponent}.
 */
@PerActivity
@Component(
        dependencies = {
                ApplicationComponent.class
        },
        modules = ActivityModule.class
)
public interface ActivityComponent {

    // Dagger resolves overloads from the argument's compile-time type, and it injects only members
    // visible from that declared type. A call through a reference typed BaseActivity fills @Inject
    // members of BaseActivity and its superclasses, but not fields declared in a subclass. This
    // holds even when the runtime object has its own overload here.
    void inject(BaseActivity baseActivity);

    void inject(AccountFragment accountFragment);

    void inject(HomeLoginFragment homeLoginFragment);

    void inject(LoginFragment loginFragment);

    void inject(SignupFragment signupFragment);

    void inject(AlertCreationFragment alertCreationFragment);

    void inject(MyAlertsFragment myAlertsFragment);

    // Each screen gets an overload for its exact type so that its own fields are injected. If a
    // class is missing from this list but some listed supertype still matches, the call compiles
    // and silently leaves the subclass's @Inject fields unset.
    void inject(BookingActivity bookingActivity);

    void inject(PaymentMethodFragment paymentMethodFragment);

    void inject(TripBookingFragment tripBookingFragment);

    void inject(CarActivity carActivity);

    void inject(EditCarFragment editCarFragment);

    void inject(SearchCarBrandModelActivity searchCarBrandModelActivity);

    void inject(ViewCarFragment viewCarFragment);

    void inject(AtmbCertifFragment atmbCertifFragment);

    void inject(CertificationMenuFragment certificationMenuFragment);

    // Members injection works for any class type. Dagger rejects private or final @Inject fields
    // at compile time, so adding such a field to any listed class breaks the build of this whole
    // component.
    void inject(DialogMobileCertif dialogMobileCertif);

    void inject(MobileCertifFragment mobileCertifFragment);

    void inject(NavigoCertifFragment navigoCertifFragment);

    void inject(ClosureActivity closureActivity);

    void inject(CommunityDetailsFragment communityDetailsFragment);

    void inject(CommunityDetailsJoinFragment communityDetailsJoinFragment);

    // Because this overload takes the base type, a subclass passed here is injected only with
    // members from BaseJoinCommunityFragment and above. A subclass that declares @Inject fields of
    // its own needs its own overload.
    void inject(BaseJoinCommunityFragment baseJoinCommunityFragment);

    void inject(CommunityMembersFragment communityMembersFragment);

    void inject(MyCommunitiesFragment myCommunitiesFragment);

    void inject(SearchCommunityFragment searchCommunityFragment);

    void inject(CommunitySearchResultsFragment communitySearchResultsFragment);

    void inject(CommunityTripFragment communityTripFragment);

    void inject(AddFavoritePlaceFragment addFavoritePlaceFragment);

    void inject(MyFavoritePlaceFragment myFavoritePlaceFragment);

    void inject(MyGiftsFragment myGiftsFragment);

    void inject(HomeFragment homeFragment);

    // Calling this overload and a supertype overload on the same object injects the inherited
    // fields twice. Scoped bindings hand back the same instance both times, while unscoped ones
    // produce new instances.
    void inject(MainActivity mainActivity);

    void inject(ImeetActivity imeetActivity);

    void inject(CustomMaintenanceActivity customMaintenanceActivity);

    void inject(SendMessageToUserActivity sendMessageToUserActivity);

    void inject(SendTripMessageFragment sendTripMessageFragment);

    void inject(ThreadMessagesFragment threadMessagesFragment);

    void inject(ThreadsFragment threadsFragment);

    void inject(BookingHistoryActivity bookingHistoryActivity);

    void inject(MyTripsFragment myTripsFragment);

    void inject(NotificationsFragment notificationsFragment);

    // @PerActivity objects injected here are the same instances given to every other object
    // injected through the same built component. Sharing such an object with fragments therefore
    // depends on reusing that one component instance.
    void inject(WebViewThreeDsActivity webViewThreeDsActivity);

    void inject(BankDataFragment bankDataFragment);

    void inject(AddBankAccountActivity addBankAccountActivity);

    void inject(AddCreditCardActivity addCreditCardActivity);

    void inject(WalletFragment walletFragment);

    void inject(WalletDepositActivity walletDepositActivity);

    void inject(WalletWithdrawalActivity walletWithdrawalActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(ProfileEditFragment profileEditFragment);

    void inject(ReviewListActivity reviewListActivity);

    void inject(ProfileViewFragment profileViewFragment);

    void inject(SimpleSearchTripFragment simpleSearchTripFragment);

    void inject(SearchPlaceActivity searchPlaceActivity);

    void inject(SearchResultsFragment searchResultsFragment);

    void inject(ServicesPlusFragment servicesPlusFragment);

    void inject(TripBookingListActivity tripBookingListActivity);

    void inject(TripFragment tripFragment);

    void inject(CongratulationsFragment congratulationsFragment);

    void inject(CreateTripOfferStepsActivity createTripOfferStepsActivity);

    void inject(UpdateActivity updateActivity);

    void inject(WebViewAutoLoginActivity webViewAutoLoginActivity);

    // Dagger checks at compile time that every dependency of every listed type can be satisfied.
    // One unsatisfiable field in any of these classes stops the whole component from being
    // generated, not just this method.
    void inject(WebViewWithRedirectActivity webViewWithRedirectActivity);
}
