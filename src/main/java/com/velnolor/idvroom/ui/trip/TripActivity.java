/*
 * Hosts a single TripFragment and decides, from the launching Intent, which trip or booking that
 * fragment shows. Callers build the Intent with Builder, and the three id keys equal the
 * placeholder names in the deep-link patterns. On first creation onCreate picks one source in a
 * fixed priority order, sets a matching title and adds the fragment. After recreation it reuses
 * the fragment that the fragment manager holds under this class's tag.
 */
package com.velnolor.idvroom.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.search.SearchViewModel;
import com.velnolor.idvroom.utils.AppDeepLink;
import com.velnolor.idvroom.utils.WebDeepLink;

import org.parceler.Parcels;

/**
 * App links carry bookingId and sometimes tripId, while web links carry tripInstanceId, tripId or
 * bookingId. All of these match the ARG_ id keys below.
 */
@AppDeepLink({"/trip/{tripId}/booking/{bookingId}", "/booking/{bookingId}"})
@WebDeepLink({
        "/trajet/{tripInstanceId}",
        "/trajet*/{tripInstanceId}",
        "/rejoindre-trajet-regulier/{tripInstanceId}",
        "/details-trajet-regulier/{tripInstanceId}",
        "/mes-trajets/{tripId}",
        "/valider-reservation/{bookingId}"
})
public class TripActivity extends BaseActivity {

    // ARG_TRIP_INSTANCE_ID, ARG_TRIP_OFFER_ID and ARG_TRIP_BOOKING_ID hold plain string ids. The
    // other keys hold Parceler-wrapped objects that onCreate unwraps.
    public final static String ARG_SEARCH_VIEW_MODEL = "ARG_SEARCH_VIEW_MODEL";
    public final static String ARG_TRIP_INSTANCE_ID = "tripInstanceId";
    public final static String ARG_TRIP_OFFER_ID = "tripId";
    public final static String ARG_TRIP_OFFER = "ARG_TRIP_OFFER";
    public final static String ARG_TRIP_BOOKING = "ARG_TRIP_BOOKING";
    public final static String ARG_TRIP_BOOKING_ID = "bookingId";

    // Adds extras to one Intent, and the setters can be chained and combined. build returns that
    // same Intent rather than a copy, so setter calls made after build still change it.
    public static class Builder {

        private Intent intent;

        public Builder(Context context) {
            this.intent = new Intent(context, TripActivity.class);
        }

        public Builder setTripInstanceId(String tripInstanceId) {
            intent.putExtra(ARG_TRIP_INSTANCE_ID, tripInstanceId);
            return this;
        }

        public Builder setTripOfferId(String tripOfferId) {
            intent.putExtra(ARG_TRIP_OFFER_ID, tripOfferId);
            return this;
        }

        public Builder setTripOffer(TripOffer tripOffer) {
            // Parcels.wrap lets a Parceler model travel as a Parcelable, and onCreate reverses it
            // with Parcels.unwrap.
            intent.putExtra(ARG_TRIP_OFFER, Parcels.wrap(tripOffer));
            return this;
        }

        public Builder setBookingId(String bookingId) {
            intent.putExtra(ARG_TRIP_BOOKING_ID, bookingId);
            return this;
        }

        public Builder setBooking(Booking booking) {
            intent.putExtra(ARG_TRIP_BOOKING, Parcels.wrap(booking));
            return this;
        }

        public Builder setSearchViewModel(SearchViewModel searchViewModel) {
            intent.putExtra(ARG_SEARCH_VIEW_MODEL, Parcels.wrap(searchViewModel));
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_for_fragment);

        Fragment fragment;
        TripFragment.Builder builder = new TripFragment.Builder();

        // Only a fresh start reads the Intent. On recreation the fragment manager already holds
        // the fragment.
        if (savedInstanceState == null) {
            String tripInstanceId = getIntent().getStringExtra(ARG_TRIP_INSTANCE_ID);
            String tripOfferId = getIntent().getStringExtra(ARG_TRIP_OFFER_ID);
            String tripBookingId = getIntent().getStringExtra(ARG_TRIP_BOOKING_ID);
            TripOffer tripOffer = Parcels.unwrap(getIntent().getParcelableExtra(ARG_TRIP_OFFER));
            Booking booking = Parcels.unwrap(getIntent().getParcelableExtra(ARG_TRIP_BOOKING));
            SearchViewModel searchViewModel = Parcels.unwrap(getIntent().getParcelableExtra(ARG_SEARCH_VIEW_MODEL));
            // A missing search model is replaced by a default one, so the builder and the title
            // logic always get a non-null model.
            if (searchViewModel == null) {
                searchViewModel = new SearchViewModel();
            }

            builder.setSearchViewModel(searchViewModel);
            // Sources are tried in a fixed order: trip instance id, trip offer object, offer id,
            // booking object, then booking id, and only the first one present is passed on. For
            // example, an Intent holding both a bookingId and a tripInstanceId opens the trip
            // instance with a trip title.
            if (!TextUtils.isEmpty(tripInstanceId)) {
                builder.setTripInstanceId(tripInstanceId);
                // Update title
                if (searchViewModel.isReturnSearch()) {
                    // Only a return search distinguishes its one-way step from the return step;
                    // any other search gets the plain trip title.
                    if (searchViewModel.isOnewayStep()) {
                        setTitle(R.string.trip_detail_oneway_title);
                    } else {
                        setTitle(R.string.trip_detail_return_title);
                    }
                } else {
                    setTitle(R.string.trip_detail_title);
                }
            } else if (tripOffer != null) {
                builder.setTripOffer(tripOffer);
                setTitle(R.string.trip_detail_offer_title);
            } else if (!TextUtils.isEmpty(tripOfferId)) {
                builder.setTripOfferId(tripOfferId);
                setTitle(R.string.trip_detail_offer_title);
            } else if (booking != null) {
                builder.setBooking(booking);
                setTitle(R.string.trip_detail_booking_title);
            } else if (!TextUtils.isEmpty(tripBookingId)) {
                builder.setBookingId(tripBookingId);
                setTitle(R.string.trip_detail_booking_title);
            }

            // When no source matched, the builder holds only the search model and the activity
            // title is left unchanged.
            fragment = builder.build();
        } else {
            // The lookup uses the same tag as the transaction below, and it returns null if no
            // fragment was added under that tag.
            fragment = getSupportFragmentManager().findFragmentByTag(TripActivity.class.getSimpleName());
        }

        // The null check covers a recreation where no fragment was found under the tag, in which
        // case no transaction is made.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, TripActivity.class.getSimpleName())
                    .commit();
        }
    }
}
