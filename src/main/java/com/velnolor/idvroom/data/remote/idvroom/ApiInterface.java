package com.velnolor.idvroom.data.remote.idvroom;

import com.velnolor.idvroom.data.remote.idvroom.models.Alert;
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine;
import com.velnolor.idvroom.data.remote.idvroom.models.Certification;
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.Gift;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import com.velnolor.idvroom.data.remote.idvroom.models.Message;
import com.velnolor.idvroom.data.remote.idvroom.models.Order;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet;
import com.velnolor.idvroom.data.remote.idvroom.models.post.AlertPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.BankAccountPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CarPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLineGiftPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLinePutBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLineTripPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartPutBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CertifPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CreditCardPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.FavoritePlacePost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.GiftPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.JoinCommunityPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.MessageToRecipientPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.NewPasswordPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.OrderRequest;
import com.velnolor.idvroom.data.remote.idvroom.models.post.PostMessage;
import com.velnolor.idvroom.data.remote.idvroom.models.post.ResetPasswordPut;
import com.velnolor.idvroom.data.remote.idvroom.models.post.UserPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.UserPostSocialNetWork;
import com.velnolor.idvroom.data.remote.idvroom.models.post.WalletDepositBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.WalletWithdrawalBody;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.AlertResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.BankAccountsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarBrandsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarModelsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CertificationResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityListResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityMembersResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CreditCardsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.FavoritePlaceResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GetNotificationResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GiftResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PartnerOffersResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PostSocialNetworkResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.ThreadsResponse;

import io.reactivex.a;
import io.reactivex.x;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths begin with a slash, so Retrofit resolves them from the root of the base URL and drops any
 * path segment the base URL has.
 */
public interface ApiInterface {

    //region DELETE

    @DELETE("/users/me/cars/{id}")
    a deleteCar(@Path("id") String id);

    /**
     * Removes only the picture; the car itself stays.
     */
    @DELETE("/users/me/cars/{id}/picture")
    a deleteCarPicture(@Path("id") String id);

    @DELETE("/credit-cards/{id}")
    a deleteCreditCard(@Path("id") String id);

    @DELETE("/users/me/favorite-places/{favorite_place_id}")
    a deleteFavoritePlace(@Path("favorite_place_id") String favoritePlaceId);

    @DELETE("/users/me/alerts/{alert_id}")
    a deleteAlert(@Path("alert_id") String alertId);

    /**
     * Takes the membership id, not the user id, as its second segment.
     */
    @DELETE("/communities/{community_id}/members/{community_member_id}")
    a leaveCommunity(@Path("community_id") String communityId, @Path("community_member_id") String communityMemberId);

    @DELETE("/carts/{cartId}/lines/{cartLineId}")
    a deleteCartLine(@Path("cartId") String cartId, @Path("cartLineId") String cartLineId);

    //endregion

    //region GET

    @GET("/users/me")
    x<User> getMe();

    @GET("/users/me/certifications")
    x<CertificationResponse> getCertifications();

    @GET("/users/{id}")
    x<User> getPublicUser(@Path("id") String id);

    @GET("/users/me/threads")
    x<ThreadsResponse> getThreads();

    /**
     * Uses the fully qualified model name because Thread would otherwise resolve to
     * java.lang.Thread.
     */
    @GET("/users/me/threads/{id}")
    x<com.velnolor.idvroom.data.remote.idvroom.models.Thread> getThreadById(@Path("id") String id);

    @GET("/credit-cards")
    x<CreditCardsResponse> getCreditCards();

    @GET("/bank-accounts")
    x<BankAccountsResponse> getBankAccounts();

    @GET("/car-brands")
    x<CarBrandsResponse> getCarBrands();

    @GET("/car-brands/{brandId}/car-models")
    x<CarModelsResponse> getCarModels(@Path("brandId") String brandId);

    @GET("/users/me/communities")
    x<CommunityListResponse> getMyCommunities();

    @GET("/users/me/communities/suggestions")
    x<CommunityListResponse> getCommunitySuggestions();

    /**
     * Null page or name is left out of the query string by Retrofit, so both filters are optional.
     */
    @GET("/communities")
    x<CommunityListResponse> getCommunities(@Query("page") Integer page, @Query("communityName") String communityName);

    @GET("/communities/{community_id}/members")
    x<CommunityMembersResponse> getCommunityMembers(@Path("community_id") String communityId, @Query("page") Integer page);

    @GET("/users/me/alerts")
    x<AlertResponse> getMyAlerts();

    @GET("/users/me/favorite-places")
    x<FavoritePlaceResponse> getMyFavoritePlaces();

    @GET("/idflashs/{idflash_id}")
    x<IDFlash> getiDFlashMessage(@Path("idflash_id") String idFlashId);

    /**
     * Despite the parameter name, the value fills the cart path segment.
     */
    @GET("/carts/{id}")
    x<Cart> getCart(@Path("id") String orderId);

    @GET("/orders/{id}")
    x<Order> getOrder(@Path("id") String orderId);

    @GET("/users/me/gifts")
    x<GiftResponse> getUserGifts();

    @GET("/users/me/notifications")
    x<GetNotificationResponse> getNotifications();

    @GET("/wallet")
    x<Wallet> getWallet();

    @GET("/partner-offers")
    x<PartnerOffersResponse> getPartnerOffers();

    @GET("/partner-offers/available")
    x<PartnerOffersResponse> getPartnerOffersAvailable(@Query("tripId") String tripId);

    /**
     * Every map entry becomes a query parameter; a null value in the map makes Retrofit throw.
     */
    @GET("/partner-offers/eligibility")
    x<PartnerOffersResponse> getPartnerOffersEligibility(@QueryMap Map<String, Object> params);

    //endregion

    //region POST

    @POST("/users")
    x<User> register(@Body UserPost newUser);

    @POST("/users/socialnetworks")
    x<PostSocialNetworkResponse> registerWithSocialNetwork(@Body UserPostSocialNetWork newUser);

    @POST("/credit-cards")
    x<CreditCard> addCreditCard(@Body CreditCardPost body);

    @POST("/bank-accounts")
    x<BankAccount> addBankAccount(@Body BankAccountPost body);

    /**
     * The path segment is named as a trip instance, so the caller must pass that id even though
     * the parameter is called tripId.
     */
    @POST("/trips/{tripInstanceId}/threads")
    x<com.velnolor.idvroom.data.remote.idvroom.models.Thread> sendMessageForTrip(@Path("tripInstanceId") String tripId, @Body PostMessage postMessage);

    @POST("/users/me/threads")
    x<com.velnolor.idvroom.data.remote.idvroom.models.Thread> sendMessage(@Body MessageToRecipientPostBody body);

    @POST("/users/me/threads/{id}/messages")
    x<Message> postMessageToThread(@Path("id") String threadId, @Body PostMessage postMessage);

    @POST("/users/me/cars")
    x<Car> addCar(@Body CarPost body);

    @POST("/users/me/favorite-places")
    x<FavoritePlace> createFavoritePlace(@Body FavoritePlacePost body);

    @POST("/users/me/alerts")
    x<Alert> createAlert(@Body AlertPost body);

    @POST("/communities/{community_id}/members")
    x<CommunityMember> joinCommunity(@Path("community_id") String communityId, @Body JoinCommunityPost body);

    @POST("/carts")
    x<Cart> createCart(@Body CartPostBody body);

    /**
     * Creates the order from a cart, while walletDeposit posts to a separate order path for
     * deposits.
     */
    @POST("/orders/cart")
    x<Order> createOrder(@Body OrderRequest body);

    @POST("/carts/{id}/trip")
    x<CartLine> addTripToCart(@Path("id") String cartId, @Body CartLineTripPostBody body);

    @POST("/carts/{id}/gift")
    x<CartLine> addGiftToCart(@Path("id") String cartId, @Body CartLineGiftPostBody body);

    @POST("/users/me/gifts")
    x<Gift> addNewGift(@Body GiftPost body);

    @POST("/orders/deposit")
    x<Order> walletDeposit(@Body WalletDepositBody walletDepositBody);

    //endregion

    //region PUT

    @PUT("/users/me")
    x<User> editCurrentUser(@Body UserPost userPost);

    @PUT("/users/me/certifications/{certification_id}")
    x<Certification> putCertification(@Path("certification_id") String certificationId, @Body CertifPost body);

    @PUT("/users/me/cars/{id}")
    x<Car> editCar(@Path("id") String id, @Body CarPost body);

    @PUT("/credit-cards/{id}")
    x<CreditCard> editCreditCard(@Path("id") String id, @Body CreditCardPost body);

    /**
     * Body comes before the path argument here, unlike the other PUT calls; argument order matters
     * to callers.
     */
    @PUT("/users/me/favorite-places/{favorite_place_id}")
    x<FavoritePlace> updateFavoritePlace(@Body FavoritePlacePost body, @Path("favorite_place_id") String favoritePlaceId);

    @PUT("/carts/{id}")
    x<Cart> editCart(@Path("id") String id, @Body CartPutBody body);

    @PUT("/carts/{cartId}/lines/{cartLineId}")
    x<CartLine> editCartLine(@Path("cartId") String cartId, @Path("cartLineId") String cartLineId, @Body CartLinePutBody body);

    /**
     * Password reset uses PUT on an unauthenticated-looking path rather than a user path.
     */
    @PUT("/forgotten-password")
    x<User> resetPassword(@Body ResetPasswordPut body);

    /**
     * Withdrawal is a PUT on the wallet while deposits are a POST creating an order; the two
     * return different types.
     */
    @PUT("/wallet/withdrawal")
    x<Wallet> walletWithdrawal(@Body WalletWithdrawalBody walletDepositBody);

    @PUT("/users/me/password")
    x<User> changePassword(@Body NewPasswordPost userPost);

    //endregion
}
