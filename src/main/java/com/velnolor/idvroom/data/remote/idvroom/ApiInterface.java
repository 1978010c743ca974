/*
 * Retrofit declaration of the REST endpoints, grouped by HTTP verb. Each method describes one
 * request: @Path values fill the URL template, @Query and @QueryMap values become query
 * parameters, and a @Body object is converted and sent as the request body. Methods return
 * Completable where no response body is read, and Single<T> where the response is converted to T.
 * Because every path starts with a slash, it resolves from the root of the base URL's host.
 * Nothing is sent until the returned Completable or Single is subscribed, and every subscription
 * issues its own request.
 */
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    //region DELETE

    @DELETE("/users/me/cars/{id}")
    Completable deleteCar(@Path("id") String id);

    /**
     * Removes only the picture of the car with this id; deleteCar above removes the car itself.
     */
    @DELETE("/users/me/cars/{id}/picture")
    Completable deleteCarPicture(@Path("id") String id);

    @DELETE("/credit-cards/{id}")
    Completable deleteCreditCard(@Path("id") String id);

    @DELETE("/users/me/favorite-places/{favorite_place_id}")
    Completable deleteFavoritePlace(@Path("favorite_place_id") String favoritePlaceId);

    @DELETE("/users/me/alerts/{alert_id}")
    Completable deleteAlert(@Path("alert_id") String alertId);

    /**
     * Both ids are needed, since the member id names this user's membership inside the given
     * community.
     */
    @DELETE("/communities/{community_id}/members/{community_member_id}")
    Completable leaveCommunity(@Path("community_id") String communityId, @Path("community_member_id") String communityMemberId);

    /**
     * Removes one line from one cart, with both ids placed into the path in the order the template
     * names them.
     */
    @DELETE("/carts/{cartId}/lines/{cartLineId}")
    Completable deleteCartLine(@Path("cartId") String cartId, @Path("cartLineId") String cartLineId);

    //endregion

    //region GET

    @GET("/users/me")
    Single<User> getMe();

    /**
     * Paths under /users/me act on the signed-in user, with no id passed; getPublicUser below
     * takes an explicit id.
     */
    @GET("/users/me/certifications")
    Single<CertificationResponse> getCertifications();

    @GET("/users/{id}")
    Single<User> getPublicUser(@Path("id") String id);

    @GET("/users/me/threads")
    Single<ThreadsResponse> getThreads();

    /**
     * Thread is fully qualified because the unqualified name would resolve to java.lang.Thread.
     */
    @GET("/users/me/threads/{id}")
    Single<com.velnolor.idvroom.data.remote.idvroom.models.Thread> getThreadById(@Path("id") String id);

    @GET("/credit-cards")
    Single<CreditCardsResponse> getCreditCards();

    @GET("/bank-accounts")
    Single<BankAccountsResponse> getBankAccounts();

    @GET("/car-brands")
    Single<CarBrandsResponse> getCarBrands();

    @GET("/car-brands/{brandId}/car-models")
    Single<CarModelsResponse> getCarModels(@Path("brandId") String brandId);

    @GET("/users/me/communities")
    Single<CommunityListResponse> getMyCommunities();

    @GET("/users/me/communities/suggestions")
    Single<CommunityListResponse> getCommunitySuggestions();

    @GET("/communities")
    Single<CommunityListResponse> getCommunities(@Query("page") Integer page, @Query("communityName") String communityName);

    /**
     * The community id goes into the path and the page into the query, for example
     * /communities/abc/members?page=1.
     */
    @GET("/communities/{community_id}/members")
    Single<CommunityMembersResponse> getCommunityMembers(@Path("community_id") String communityId, @Query("page") Integer page);

    @GET("/users/me/alerts")
    Single<AlertResponse> getMyAlerts();

    @GET("/users/me/favorite-places")
    Single<FavoritePlaceResponse> getMyFavoritePlaces();

    @GET("/idflashs/{idflash_id}")
    Single<IDFlash> getiDFlashMessage(@Path("idflash_id") String idFlashId);

    /**
     * The argument is bound to {id} in /carts/{id}, so it must be a cart id whatever the parameter
     * is called.
     */
    @GET("/carts/{id}")
    Single<Cart> getCart(@Path("id") String orderId);

    @GET("/orders/{id}")
    Single<Order> getOrder(@Path("id") String orderId);

    @GET("/users/me/gifts")
    Single<GiftResponse> getUserGifts();

    @GET("/users/me/notifications")
    Single<GetNotificationResponse> getNotifications();

    @GET("/wallet")
    Single<Wallet> getWallet();

    @GET("/partner-offers")
    Single<PartnerOffersResponse> getPartnerOffers();

    /**
     * Sends the trip id as a query parameter, for example /partner-offers/available?tripId=42.
     */
    @GET("/partner-offers/available")
    Single<PartnerOffersResponse> getPartnerOffersAvailable(@Query("tripId") String tripId);

    @GET("/partner-offers/eligibility")
    Single<PartnerOffersResponse> getPartnerOffersEligibility(@QueryMap Map<String, Object> params);

    //endregion

    //region POST

    @POST("/users")
    Single<User> register(@Body UserPost newUser);

    /**
     * Registration through a social network returns its own response type rather than the User
     * that register returns.
     */
    @POST("/users/socialnetworks")
    Single<PostSocialNetworkResponse> registerWithSocialNetwork(@Body UserPostSocialNetWork newUser);

    @POST("/credit-cards")
    Single<CreditCard> addCreditCard(@Body CreditCardPost body);

    @POST("/bank-accounts")
    Single<BankAccount> addBankAccount(@Body BankAccountPost body);

    /**
     * The tripId argument fills {tripInstanceId}, so it must hold a trip instance id.
     */
    @POST("/trips/{tripInstanceId}/threads")
    Single<com.velnolor.idvroom.data.remote.idvroom.models.Thread> sendMessageForTrip(@Path("tripInstanceId") String tripId, @Body PostMessage postMessage);

    @POST("/users/me/threads")
    Single<com.velnolor.idvroom.data.remote.idvroom.models.Thread> sendMessage(@Body MessageToRecipientPostBody body);

    @POST("/users/me/threads/{id}/messages")
    Single<Message> postMessageToThread(@Path("id") String threadId, @Body PostMessage postMessage);

    @POST("/users/me/cars")
    Single<Car> addCar(@Body CarPost body);

    @POST("/users/me/favorite-places")
    Single<FavoritePlace> createFavoritePlace(@Body FavoritePlacePost body);

    @POST("/users/me/alerts")
    Single<Alert> createAlert(@Body AlertPost body);

    @POST("/communities/{community_id}/members")
    Single<CommunityMember> joinCommunity(@Path("community_id") String communityId, @Body JoinCommunityPost body);

    @POST("/carts")
    Single<Cart> createCart(@Body CartPostBody body);

    /**
     * Orders are created from a cart at /orders/cart, while walletDeposit below posts to
     * /orders/deposit; both return an Order.
     */
    @POST("/orders/cart")
    Single<Order> createOrder(@Body OrderRequest body);

    /**
     * Trip and gift lines are added to a cart through separate endpoints with different body
     * types, and each returns the created CartLine.
     */
    @POST("/carts/{id}/trip")
    Single<CartLine> addTripToCart(@Path("id") String cartId, @Body CartLineTripPostBody body);

    @POST("/carts/{id}/gift")
    Single<CartLine> addGiftToCart(@Path("id") String cartId, @Body CartLineGiftPostBody body);

    @POST("/users/me/gifts")
    Single<Gift> addNewGift(@Body GiftPost body);

    @POST("/orders/deposit")
    Single<Order> walletDeposit(@Body WalletDepositBody walletDepositBody);

    //endregion

    //region PUT

    @PUT("/users/me")
    Single<User> editCurrentUser(@Body UserPost userPost);

    /**
     * PUT replaces the certification named in the path with the CertifPost body.
     */
    @PUT("/users/me/certifications/{certification_id}")
    Single<Certification> putCertification(@Path("certification_id") String certificationId, @Body CertifPost body);

    @PUT("/users/me/cars/{id}")
    Single<Car> editCar(@Path("id") String id, @Body CarPost body);

    @PUT("/credit-cards/{id}")
    Single<CreditCard> editCreditCard(@Path("id") String id, @Body CreditCardPost body);

    /**
     * Retrofit binds parameters by their annotations rather than by position, so the body coming
     * before the path id is valid.
     */
    @PUT("/users/me/favorite-places/{favorite_place_id}")
    Single<FavoritePlace> updateFavoritePlace(@Body FavoritePlacePost body, @Path("favorite_place_id") String favoritePlaceId);

    @PUT("/carts/{id}")
    Single<Cart> editCart(@Path("id") String id, @Body CartPutBody body);

    /**
     * Edits a single line; editCart above edits the cart as a whole.
     */
    @PUT("/carts/{cartId}/lines/{cartLineId}")
    Single<CartLine> editCartLine(@Path("cartId") String cartId, @Path("cartLineId") String cartLineId, @Body CartLinePutBody body);

    /**
     * Sends the password-reset request as a PUT, with a ResetPasswordPut body.
     */
    @PUT("/forgotten-password")
    Single<User> resetPassword(@Body ResetPasswordPut body);

    /**
     * Withdrawal answers with the updated Wallet, while deposit answers with an Order.
     */
    @PUT("/wallet/withdrawal")
    Single<Wallet> walletWithdrawal(@Body WalletWithdrawalBody walletDepositBody);

    /**
     * Changes the signed-in user's password and answers with a User.
     */
    @PUT("/users/me/password")
    Single<User> changePassword(@Body NewPasswordPost userPost);

    //endregion
}
