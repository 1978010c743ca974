/*
 * Builds the Retrofit client for the remote API, either on a caller-supplied OkHttp client or,
 * through the deprecated entry point, taken from the application component. The client registers
 * one HAL converter factory per resource class, followed by a plain Gson converter factory and an
 * Rx error-handling call adapter. Each HAL factory builds its own Gson instance, and every Gson
 * instance uses the date pattern declared here, so dates are read and written the same way
 * whichever converter handles a body. Each call to the builder returns a new client; nothing is
 * cached here.
 */
package com.velnolor.idvroom.data.remote.idvroom;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.converters.GsonConverterFactory;
import com.velnolor.idvroom.data.remote.idvroom.converters.HALConverterFactory;
import com.velnolor.idvroom.data.remote.idvroom.models.Alert;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand;
import com.velnolor.idvroom.data.remote.idvroom.models.CarModel;
import com.velnolor.idvroom.data.remote.idvroom.models.Certification;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.Gift;
import com.velnolor.idvroom.data.remote.idvroom.models.Message;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet;
import com.velnolor.idvroom.data.remote.idvroom.models.error.RxErrorHandlingCallAdapterFactory;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.AlertResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarBrandsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarModelsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CertificationResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityListResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityMembersResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.FavoritePlaceResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GetNotificationResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GiftResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PostSocialNetworkResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.ThreadsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiService {

    /**
     * Root against which every relative endpoint path is resolved. The field is static and not
     * final, so the one-argument getApiService reads whatever value it holds at call time.
     * Retrofit's baseUrl expects a value ending in a slash, which this one has.
     */
    public static String BASE_URL       = "https://api.rideshare.example/";
    /**
     * Date pattern shared by the Gson instance built below and by every HALConverterFactory, both
     * for its Date deserializer and for its serializer. Changing it changes how dates are parsed
     * and formatted in all of them at once.
     */
    public static String DATE_FORMAT    = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    /**
     * @deprecated
     * Utiliser {@link #getApiService(OkHttpClient)} (avec argument).
     *
     * Ne retourne que l'instance du composant de l'application
     */
    @Deprecated
    public static ApiInterface getApiService() {
        // Returns the instance held by the application component, so this configuration is not
        // rebuilt on each call. It depends on the component already being initialised.
        return IdvroomApplication.getApplicationComponent().getApiInterface();
    }

    public static ApiInterface getApiService(OkHttpClient httpClient) {
        // Delegates with the current BASE_URL. The caller owns the OkHttp client, so any
        // interceptors, timeouts or authentication set on it apply to every request made through
        // the returned interface.
        return getApiService(httpClient, BASE_URL);
    }

    /**
     * Retourne le client API configuré selon les arguments donnés
     */
    private static ApiInterface getApiService(OkHttpClient httpClient, String baseUrl) {
        // This Gson is only handed to the generic Gson factory. The HAL factories build their own
        // Gson instances, with the same date pattern plus the HAL adapters.
        Gson gson = new GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .create();

        // Retrofit asks converter factories in the order they were added and uses the first one
        // that does not return null. Each HAL factory answers only for its exact class, so the
        // order among them does not matter. The Gson factory comes after all of them, so any type
        // without an exact HAL match reaches it last. The interface is then proxied from
        // ApiInterface.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(HALConverterFactory.create(Alert.class))
                .addConverterFactory(HALConverterFactory.create(AlertResponse.class))
                .addConverterFactory(HALConverterFactory.create(Car.class))
                .addConverterFactory(HALConverterFactory.create(CarBrand.class))
                .addConverterFactory(HALConverterFactory.create(CarBrandsResponse.class))
                .addConverterFactory(HALConverterFactory.create(CarModel.class))
                .addConverterFactory(HALConverterFactory.create(CarModelsResponse.class))
                .addConverterFactory(HALConverterFactory.create(FavoritePlace.class))
                .addConverterFactory(HALConverterFactory.create(Certification.class))
                .addConverterFactory(HALConverterFactory.create(CertificationResponse.class))
                .addConverterFactory(HALConverterFactory.create(Community.class))
                .addConverterFactory(HALConverterFactory.create(CommunityListResponse.class))
                .addConverterFactory(HALConverterFactory.create(CommunityMember.class))
                .addConverterFactory(HALConverterFactory.create(CommunityMembersResponse.class))
                .addConverterFactory(HALConverterFactory.create(GetNotificationResponse.class))
                .addConverterFactory(HALConverterFactory.create(Gift.class))
                .addConverterFactory(HALConverterFactory.create(GiftResponse.class))
                .addConverterFactory(HALConverterFactory.create(Message.class))
                .addConverterFactory(HALConverterFactory.create(ThreadsResponse.class))
                .addConverterFactory(HALConverterFactory.create(PostSocialNetworkResponse.class))
                .addConverterFactory(HALConverterFactory.create(FavoritePlaceResponse.class))
                .addConverterFactory(HALConverterFactory.create(com.velnolor.idvroom.data.remote.idvroom.models.Thread.class))
                .addConverterFactory(HALConverterFactory.create(User.class))
                .addConverterFactory(HALConverterFactory.create(Wallet.class))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
