/*
 * Builds the trip offer presenter for dependency injection from four providers, in the order the
 * presenter's constructor expects them. Every call to get produces a new presenter and pulls a
 * fresh value from each provider. The static helpers build the same thing from providers or from
 * plain instances.
 */
package com.velnolor.idvroom.ui.trip.create;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class CreateTripOfferPresenter_Factory
        implements Factory<CreateTripOfferPresenter> {
    private final Provider<TripOfferManager> tripOfferManagerProvider;

    private final Provider<CommunityManager> communityManagerProvider;

    private final Provider<PartnerOfferManager> partnerOfferManagerProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public CreateTripOfferPresenter_Factory(
            Provider<TripOfferManager> tripOfferManagerProvider,
            Provider<CommunityManager> communityManagerProvider,
            Provider<PartnerOfferManager> partnerOfferManagerProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.tripOfferManagerProvider = tripOfferManagerProvider;
        this.communityManagerProvider = communityManagerProvider;
        this.partnerOfferManagerProvider = partnerOfferManagerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    /**
     * Creates a new presenter on every call; any caching or scoping belongs to whatever wraps this
     * factory.
     */
    @Override
    public CreateTripOfferPresenter get() {
        return provideInstance(
                tripOfferManagerProvider,
                communityManagerProvider,
                partnerOfferManagerProvider,
                analyticsServiceProvider);
    }

    /**
     * Calls each provider's get exactly once, in the order of the presenter's constructor
     * arguments.
     */
    public static CreateTripOfferPresenter provideInstance(
            Provider<TripOfferManager> tripOfferManagerProvider,
            Provider<CommunityManager> communityManagerProvider,
            Provider<PartnerOfferManager> partnerOfferManagerProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new CreateTripOfferPresenter(
                tripOfferManagerProvider.get(),
                communityManagerProvider.get(),
                partnerOfferManagerProvider.get(),
                analyticsServiceProvider.get());
    }

    /**
     * Static equivalent of the constructor; it only stores the four providers.
     */
    public static CreateTripOfferPresenter_Factory create(
            Provider<TripOfferManager> tripOfferManagerProvider,
            Provider<CommunityManager> communityManagerProvider,
            Provider<PartnerOfferManager> partnerOfferManagerProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new CreateTripOfferPresenter_Factory(
                tripOfferManagerProvider,
                communityManagerProvider,
                partnerOfferManagerProvider,
                analyticsServiceProvider);
    }

    /**
     * Builds a presenter directly from ready instances, bypassing the providers.
     */
    public static CreateTripOfferPresenter newCreateTripOfferPresenter(
            TripOfferManager tripOfferManager,
            CommunityManager communityManager,
            PartnerOfferManager partnerOfferManager,
            AnalyticsService analyticsService) {
        return new CreateTripOfferPresenter(
                tripOfferManager,
                communityManager,
                partnerOfferManager,
                analyticsService);
    }
}
