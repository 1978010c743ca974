/*
 * Keeps in-memory copies of credit cards keyed by id, the bank account and the wallet, and exposes
 * streams that emit the cached value before the server one. Order creation wraps an order Single
 * supplied by the caller: a card may first be refreshed, meaning missing details are completed
 * through the activity, tokenized with the payment API and saved on the server. The order is then
 * subscribed, run once more after a refresh when the server returns a refresh-card error, and sent
 * through 3DS validation by the activity when it asks for it. Successful card, account and wallet
 * calls write into the caches, and clearLocalData empties them.
 */
package com.velnolor.idvroom.data;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import android.support.v7.app.AppCompatActivity;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.Order;
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException;
import com.velnolor.idvroom.data.remote.idvroom.models.post.BankAccountPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CreditCardPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.WalletDepositBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.WalletWithdrawalBody;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.BankAccountsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CreditCardsResponse;
import com.velnolor.idvroom.data.remote.payment.PaymentApi;
import com.velnolor.idvroom.data.remote.payment.models.PaymentCardTokenWithCvc;
import com.velnolor.idvroom.exception.IdVroomException;
import com.velnolor.idvroom.ui.AbstractOrderActivity;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PaymentManager {

    private static final String TAG = "PaymentManager";

    /**
     * fetchCreditCards replaces the whole map, while adds, refreshes and deletes change single
     * entries; being a HashMap, its listing order is not the server order.
     */
    private final Map<String, CreditCard> mCreditCards = new HashMap<>();

    /**
     * Both stay null until a server reply is cached; while null, getBankAccount and getWallet skip
     * their local emission.
     */
    private BankAccount mBankAccount;
    private Wallet mWallet;

    private final ApiInterface mApiService;
    private final ConfigManager mConfigManager;
    private final PaymentApi paymentApi;

    public PaymentManager(ApiInterface apiService, ConfigManager configManager, PaymentApi paymentApi) {
        mApiService = apiService;
        mConfigManager = configManager;
        this.paymentApi = paymentApi;
    }

    /**
     * Looks the manager up through the application component instead of receiving it by injection.
     */
    public static PaymentManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getPaymentManager();
    }

    //region Credit card.
    private static void assertCreditCardComplete(CreditCard creditCard) {
        // All five fields must be non-empty, and StringUtils.isEmpty counts null and "" alike. The
        // exception is thrown at call time, so in addCreditCard it escapes to the caller, while
        // inside refreshCreditCard's flatMap it becomes the chain's error.
        if(StringUtils.isEmpty(creditCard.pan) ||
                StringUtils.isEmpty(creditCard.getExpiryMonth()) ||
                StringUtils.isEmpty(creditCard.expiryYear) ||
                StringUtils.isEmpty(creditCard.holder) ||
                StringUtils.isEmpty(creditCard.cvc)) {
            throw new IdVroomException("CreditCard incomplète");
        }
    }

    private Single<PaymentCardTokenWithCvc> createHipayCardToken(final AppCompatActivity activity, CreditCard creditCard) {
        // Validates the card before the token request is built, so an incomplete card never
        // reaches the payment API.
        assertCreditCardComplete(creditCard);
        // The token result is delivered on the scheduler from AndroidSchedulers.mainThread().
        return paymentApi.createHipayCardToken(activity, creditCard).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void deleteHipayCreditCard(CreditCard creditCard) {
        paymentApi.deleteHipayCreditCard(creditCard);
    }

    public String get3DSConfirmationUrl() {
        // Both 3DS paths are read from the current config on each call rather than stored here.
        return mConfigManager.getConfig().getUrl3DSConfirmationPath();
    }

    public String get3DSRefusedUrl() {
        return mConfigManager.getConfig().getUrl3DSRefusedPath();
    }

    /**
     * To get local credit cards or remote data.
     * @return Credit cards.
     */
    public Flowable<List<CreditCard>> getCreditCards() {
        // Local cards first, then the remote list. If the fetch fails, the stream errors after the
        // local emission.
        return fetchCreditCards()
                .toFlowable()
                .startWith(getLocalCreditCards().toFlowable());
    }

    public Single<List<CreditCard>> fetchCreditCards() {
        // On success the card map is replaced by this list, so cards no longer returned by the
        // server drop out of the cache.
        return mApiService.getCreditCards()
                .map(new Function<CreditCardsResponse, List<CreditCard>>() {
                    @Override
                    public List<CreditCard> apply(CreditCardsResponse creditCardsResponse) {
                        return creditCardsResponse.getItems();
                    }
                })
                .doOnSuccess(onSuccessSaveCreditCards());
    }
    //endregion

    //region Bank account.
    /**
     * To get local bank account or remote data.
     * @return Bank account.
     */
    public Flowable<Optional<BankAccount>> getBankAccount() {
        // Keeps only the first account of the response; a null or empty list becomes
        // Optional.empty and also resets the cached account to null.
        return mApiService.getBankAccounts()
                .map(new Function<BankAccountsResponse, Optional<BankAccount>>() {
                    @Override
                    public Optional<BankAccount> apply(BankAccountsResponse accountsResponse) {
                        if(!ListUtils.isEmptyOrNull(accountsResponse.getItems())) {
                            return Optional.ofNullable(accountsResponse.getItems().get(0));
                        }
                        return Optional.empty();
                    }
                })
                .doOnSuccess(new Consumer<Optional<BankAccount>>() {
                    @Override
                    public void accept(Optional<BankAccount> bankAccount) {
                        mBankAccount = bankAccount.getNullable();
                    }
                })
                .toFlowable()
                .startWith(getLocalBankAccount().map(new Function<BankAccount, Optional<BankAccount>>() {
                    @Override
                    public Optional<BankAccount> apply(BankAccount bankAccount) {
                        return Optional.ofNullable(bankAccount);
                    }
                }).toFlowable());
    }
    //endregion

    //region Wallet.
    /**
     * To get local wallet or remote data.
     * @return Wallet.
     */
    public Flowable<Wallet> getWallet() {
        // Same local-then-remote pattern; the cached wallet may also come from walletWithdrawal.
        return mApiService.getWallet()
                .doOnSuccess(onSuccessSaveWallet())
                .toFlowable()
                .startWith(getLocalWallet().toFlowable());
    }

    /**
     * To withdrawal eWallet to bank account.
     * @param bankAccountId The bank account id.
     * @param amount The amount to withdraw.
     * @return The new wallet/eWallet.
     */
    public Single<Wallet> walletWithdrawal(String bankAccountId, float amount) {
        WalletWithdrawalBody body = new WalletWithdrawalBody(bankAccountId, amount);
        // The wallet returned by the server replaces the cached one before subscribers receive it.
        return mApiService.walletWithdrawal(body)
                .doOnSuccess(onSuccessSaveWallet());
    }

    /**
     * To deposit money then you can use it in IdVroom platform.
     * @param activity The current activity.
     * @param creditCardId Credit card id.
     * @param amount The amount to deposit.
     * @return Completed if succeed.
     */
    public Completable walletDeposit(final AbstractOrderActivity activity, final String creditCardId, final float amount) {
        WalletDepositBody body = new WalletDepositBody(creditCardId, amount);
        // Uses the card-id overload of createOrder: with a non-empty id the card is refreshed
        // before the deposit request is subscribed. ignoreElement drops the order, so only
        // completion or failure reaches the caller.
        return createOrder(activity, mApiService.walletDeposit(body), creditCardId)
                .ignoreElement();
    }

    //endregion

    //region Order.
    Single<Order> createOrderWithNewCreditCard(final AbstractOrderActivity activity, final Single<Order> orderSingle, final CreditCard creditCard) {
        // Subscribes the order first and refreshes the card only when the server answers with a
        // refresh-card error, after which the order is run once more; the 3DS step follows as in
        // createOrder.
        return orderSingle
                .onErrorResumeNext(refreshCardOnOrderError(activity, creditCard, orderSingle))
                .flatMap(new Function<Order, Single<Order>>() {
                    @Override
                    public Single<Order> apply(final Order order) {
                        // 3DS runs only when the order carries a 3DS URL and the 3DS transaction
                        // status; the activity's Boolean is ignored and the same order is emitted
                        // once validation succeeds, while a validation error fails the chain.
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            return activity.completeThreeDsValidation(order)
                                    .map(new Function<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return Single.just(order);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    Single<Order> createOrder(final AbstractOrderActivity activity, final Single<Order> orderSingle, final CreditCard creditCard) {
        // Unlike createOrderWithNewCreditCard, the card is always refreshed before the order is
        // subscribed, and a refresh-card error from either step triggers one more refresh and
        // order.
        return refreshCardAndOrder(activity, creditCard, orderSingle)
                .onErrorResumeNext(refreshCardOnOrderError(activity, creditCard, orderSingle))
                .flatMap(new Function<Order, Single<Order>>() {
                    @Override
                    public Single<Order> apply(final Order order) {
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            return activity.completeThreeDsValidation(order)
                                    .map(new Function<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return Single.just(order);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    Single<Order> createOrder(final AbstractOrderActivity activity, final Single<Order> orderSingle, final String creditCardId) {
        Single<Order> refreshCardOrder = orderSingle;
        // With a null or empty id no refresh happens and the order is subscribed directly.
        if(!StringUtils.isEmpty(creditCardId)) {
            refreshCardOrder = refreshCardAndOrder(activity, creditCardId, orderSingle);
        }

        return refreshCardOrder
                .onErrorResumeNext(refreshCardOnOrderError(activity, creditCardId, orderSingle))
                .flatMap(new Function<Order, Single<Order>>() {
                    @Override
                    public Single<Order> apply(final Order order) {
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            return activity.completeThreeDsValidation(order)
                                    .map(new Function<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return Single.just(order);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    private Single<Order> refreshCardAndOrder(final AbstractOrderActivity activity, final String creditCardId,
                                         final Single<Order> orderSingle) {

        // The card is looked up in the cached map, so it needs to have been loaded by a fetch, an
        // add or a refresh first.
        return refreshCardAndOrder(activity, mCreditCards.get(creditCardId), orderSingle);
    }

    private Single<Order> refreshCardAndOrder(final AbstractOrderActivity activity, CreditCard creditCard,
                                         final Single<Order> orderSingle) {

        // The refreshed card is discarded and only its success gates the order, so the order
        // Single is not subscribed until the server has saved the new token.
        return refreshCreditCard(activity, creditCard)
                .flatMap(new Function<CreditCard, Single<Order>>() {
                    @Override
                    public Single<Order> apply(CreditCard creditCard) {
                        return orderSingle;
                    }
                });
    }

    private static boolean isOrderNeed3dsValidation(Order order) {
        // Both checks are needed: an order with the 3DS status but an empty URL skips validation,
        // as does a URL with any other status.
        return !StringUtils.isEmpty(order.threedsurl) &&
                order.transactionStatus == Order.TRANSACTION_STATUS_3DS;
    }

    private Function<Throwable, Single<Order>> refreshCardOnOrderError(final AbstractOrderActivity activity,
                                                            final CreditCard creditCard,
                                                            final Single<Order> orderSingle) {

        // Only refresh-card errors are recovered, by refreshing and running the order again; the
        // resumed chain has no handler of its own, so a second refresh-card error reaches the
        // caller. Other errors pass through unchanged.
        return new Function<Throwable, Single<Order>>() {
            @Override
            public Single<Order> apply(Throwable throwable) {
                if(isRefreshCardError(throwable)) {
                    return refreshCardAndOrder(activity, creditCard, orderSingle);
                }

                return Single.error(throwable);
            }
        };
    }

    private Function<Throwable, Single<Order>> refreshCardOnOrderError(final AbstractOrderActivity activity,
                                                            final String creditCardId,
                                                            final Single<Order> orderSingle) {

        // Same recovery, but the card is looked up by id when the error arrives, so it reflects
        // the cache at that moment.
        return new Function<Throwable, Single<Order>>() {
            @Override
            public Single<Order> apply(Throwable throwable) {
                if(isRefreshCardError(throwable)) {
                    return refreshCardAndOrder(activity, creditCardId, orderSingle);
                }

                return Single.error(throwable);
            }
        };
    }

    private static boolean isRefreshCardError(Throwable throwable) {
        // True only for an IdVroomApiException whose apiError has the refresh-card slug and a
        // detail text containing "need to be refresh"; a matching slug alone is not enough.
        if(throwable instanceof IdVroomApiException) {
            IdVroomApiException apiException = (IdVroomApiException) throwable;
            if(apiException.apiError != null) {
                return IdError.SLUG_REFRESH_CARD.equals(apiException.apiError.getSlug()) && apiException.apiError.getDetail().toString().contains("need to be refresh");
            }
        }

        return false;
    }

    private Single<CreditCard> refreshCreditCard(final AbstractOrderActivity activity, final CreditCard creditCard) {
        // The card must be non-null, since its id is read here at call time.
        LogUtils.LOGI("La carte ["+ creditCard.id + "] va être rafraichie.");

        Single<CreditCard> completeCard = Single.just(creditCard);
        // An incomplete card is first sent to the activity, and the completed card it returns is
        // what gets tokenized.
        if(!creditCard.isCompleted()) {
            LogUtils.LOGI("La carte ["+ creditCard.id + "] doit être complétée.");
            completeCard = activity.completeCardInformation(creditCard);
        }

        return completeCard
                .flatMap(new Function<CreditCard, Single<? extends PaymentCardTokenWithCvc>>() {
                    @Override
                    public Single<? extends PaymentCardTokenWithCvc> apply(CreditCard creditCard) {
                        return createHipayCardToken(activity, creditCard);
                    }
                })
                .flatMap(new Function<PaymentCardTokenWithCvc, Single<? extends CreditCard>>() {
                    @Override
                    public Single<? extends CreditCard> apply(PaymentCardTokenWithCvc paymentCardTokenWithCvc) {
                        // The new token and CVC are saved under the id of the card passed in, not
                        // of the card returned by the activity.
                        return mApiService.editCreditCard(creditCard.id,
                                new CreditCardPost(paymentCardTokenWithCvc.getPaymentCardToken(), paymentCardTokenWithCvc.getCvc())).subscribeOn(Schedulers.io());
                    }
                })
                .doOnSuccess(onSuccessSaveCreditCard())
                .subscribeOn(Schedulers.io());
    }

    public Single<CreditCard> addCreditCard(final AppCompatActivity activity, final CreditCard creditCard) {
        // An incomplete card throws from this call before any Single is returned; the card the
        // server returns is then cached under its id.
        return createHipayCardToken(activity, creditCard)
                .flatMap(new Function<PaymentCardTokenWithCvc, Single<CreditCard>>() {
                    @Override
                    public Single<CreditCard> apply(PaymentCardTokenWithCvc paymentCardTokenWithCvc) {
                        return mApiService.addCreditCard(new CreditCardPost(paymentCardTokenWithCvc.getPaymentCardToken(),
                                paymentCardTokenWithCvc.getCvc())).subscribeOn(Schedulers.io());
                    }
                })
                .doOnSuccess(onSuccessSaveCreditCard())
                .subscribeOn(Schedulers.io());
    }

    public Single<BankAccount> addBankAccount(BankAccount bankAccount) {
        // The account returned by the server replaces the cached one.
        return mApiService.addBankAccount(new BankAccountPost(bankAccount))
                .doOnSuccess(onSuccessSaveBankAccount());
    }

    public Completable deleteCreditCard(final CreditCard creditCard) {
        // Runs as soon as deleteCreditCard is called, before subscription and whatever the server
        // result; the map entry is removed only when the server delete completes.
        deleteHipayCreditCard(creditCard);

        return mApiService.deleteCreditCard(creditCard.id)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) {
                        LogUtils.LOGE(TAG, "Impossible de supprimer la carte bancaire", o);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        mCreditCards.remove(creditCard.id);
                    }
                });
    }
    //endregion

    //region Listeners.
    private Consumer<Wallet> onSuccessSaveWallet() {
        // Each listener writes its field in doOnSuccess, which runs before downstream subscribers
        // get the value, so the cache is already updated when they see it.
        return new Consumer<Wallet>() {
            @Override
            public void accept(Wallet wallet) {
                mWallet = wallet;
            }
        };
    }

    private Consumer<BankAccount> onSuccessSaveBankAccount() {
        return new Consumer<BankAccount>() {
            @Override
            public void accept(BankAccount bankAccount) {
                mBankAccount = bankAccount;
            }
        };
    }

    private Consumer<List<CreditCard>> onSuccessSaveCreditCards() {
        return new Consumer<List<CreditCard>>() {
            @Override
            public void accept(List<CreditCard> creditCards) {
                // Cleared first so cards absent from the new list are dropped; a null or empty
                // list leaves the map empty, and a repeated id keeps the last card.
                mCreditCards.clear();

                if (!ListUtils.isEmptyOrNull(creditCards)) {
                    for (int i = 0; i < creditCards.size(); i++) {
                        CreditCard creditCard = creditCards.get(i);
                        mCreditCards.put(creditCard.id, creditCard);
                    }
                }
            }
        };
    }

    private Consumer<CreditCard> onSuccessSaveCreditCard() {
        return new Consumer<CreditCard>() {
            @Override
            public void accept(CreditCard creditCard) {
                LogUtils.LOGI("Enregistrement de la carte [" + creditCard.id + "].");
                // Replaces any entry with the same id, so a refreshed card overwrites its older
                // copy.
                mCreditCards.put(creditCard.id, creditCard);
            }
        };
    }
    //endregion

    //region Getters.
    /**
     * To get the local Wallet instance existing in the application (no server call).
     * @return The local Wallet instance.
     */
    private Maybe<Wallet> getLocalWallet() {
        if(mWallet == null) {
            return Maybe.empty();
        }

        return Maybe.just(mWallet);
    }

    /**
     * To get the local Credit cards instance existing in the application (no server call).
     * @return The local Credit cards instance.
     */
    private Single<List<CreditCard>> getLocalCreditCards() {
        // Always emits, even an empty list when nothing is cached, so getCreditCards never skips
        // its local emission; the values are copied into a new list at subscription, in HashMap
        // order.
        return Single.just(mCreditCards)
                .map(new Function<Map<String, CreditCard>, List<CreditCard>>() {
                    @Override
                    public List<CreditCard> apply(Map<String, CreditCard> stringCreditCardMap) {
                        return new ArrayList<>(stringCreditCardMap.values());
                    }
                });
    }

    /**
     * To get the local bank Account instance existing in the application (no server call).
     * @return The local bank Account instance.
     */
    private Maybe<BankAccount> getLocalBankAccount() {
        if(mBankAccount == null) {
            return Maybe.empty();
        }

        return Maybe.just(mBankAccount);
    }
    //endregion

    void clearLocalData() {
        // Afterwards the wallet and bank account streams skip their local emission, and the card
        // stream starts with an empty list.
        mCreditCards.clear();
        mBankAccount = null;
        mWallet = null;
    }
}
