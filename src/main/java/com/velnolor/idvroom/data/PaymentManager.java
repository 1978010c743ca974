package com.velnolor.idvroom.data;

import android.support.v4.tb;
import android.support.v4.td;
import android.support.v4.ti;
import android.support.v4.tj;
import android.support.v4.uf;
import android.support.v7.app.d;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.Order;
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet;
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

import io.reactivex.a;
import io.reactivex.g;
import io.reactivex.k;
import io.reactivex.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.c;

/**
 * Holds in-memory copies of credit cards, bank account and wallet. It also drives order creation,
 * including card refresh and 3DS validation.
 */
public class PaymentManager {

    private static final String TAG = "PaymentManager";

    /**
     * Cards keyed by id; a card saved again with the same id replaces the previous entry.
     */
    private final Map<String, CreditCard> mCreditCards = new HashMap<>();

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

    public static PaymentManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getPaymentManager();
    }

    //region Credit card.
    private static void assertCreditCardComplete(CreditCard creditCard) {
        if(c.a(creditCard.pan) ||
                c.a(creditCard.getExpiryMonth()) ||
                c.a(creditCard.expiryYear) ||
                c.a(creditCard.holder) ||
                c.a(creditCard.cvc)) {
            throw new IdVroomException("CreditCard incomplète");
        }
    }

    private x<PaymentCardTokenWithCvc> createHipayCardToken(final d activity, CreditCard creditCard) {
        assertCreditCardComplete(creditCard);
        // The token result is delivered on the scheduler from tb.a().
        return paymentApi.createHipayCardToken(activity, creditCard).b(tb.a());
    }

    /**
     * Fire-and-forget: nothing in this method waits for the result.
     */
    private void deleteHipayCreditCard(CreditCard creditCard) {
        paymentApi.deleteHipayCreditCard(creditCard);
    }

    public String get3DSConfirmationUrl() {
        return mConfigManager.getConfig().getUrl3DSConfirmationPath();
    }

    public String get3DSRefusedUrl() {
        return mConfigManager.getConfig().getUrl3DSRefusedPath();
    }

    /**
     * To get local credit cards or remote data.
     * @return Credit cards.
     */
    public g<List<CreditCard>> getCreditCards() {
        // Remote list first, then the local cards. If the fetch fails, the stream errors after the
        // local emission is skipped.
        return fetchCreditCards()
                .c()
                .b(getLocalCreditCards().c());
    }

    public x<List<CreditCard>> fetchCreditCards() {
        return mApiService.getCreditCards()
                .c(new tj<CreditCardsResponse, List<CreditCard>>() {
                    @Override
                    public List<CreditCard> apply(CreditCardsResponse creditCardsResponse) {
                        // Replacing the whole cache on success means cards deleted on the server
                        // disappear locally.
                        return creditCardsResponse.getItems();
                    }
                })
                .b(onSuccessSaveCreditCards());
    }
    //endregion

    //region Bank account.
    /**
     * To get local bank account or remote data.
     * @return Bank account.
     */
    public g<Optional<BankAccount>> getBankAccount() {
        return mApiService.getBankAccounts()
                .c(new tj<BankAccountsResponse, Optional<BankAccount>>() {
                    @Override
                    public Optional<BankAccount> apply(BankAccountsResponse accountsResponse) {
                        if(!ListUtils.isEmptyOrNull(accountsResponse.getItems())) {
                            return Optional.ofNullable(accountsResponse.getItems().get(0));
                        }
                        return Optional.empty();
                    }
                })
                .b(new ti<Optional<BankAccount>>() {
                    @Override
                    public void accept(Optional<BankAccount> bankAccount) {
                        mBankAccount = bankAccount.getNullable();
                    }
                })
                .c()
                .b(getLocalBankAccount().a(new tj<BankAccount, Optional<BankAccount>>() {
                    @Override
                    public Optional<BankAccount> apply(BankAccount bankAccount) {
                        return Optional.ofNullable(bankAccount);
                    }
                }).c());
    }
    //endregion

    //region Wallet.
    /**
     * To get local wallet or remote data.
     * @return Wallet.
     */
    public g<Wallet> getWallet() {
        return mApiService.getWallet()
                .b(onSuccessSaveWallet())
                .c()
                .b(getLocalWallet().c());
    }

    /**
     * To withdrawal eWallet to bank account.
     * @param bankAccountId The bank account id.
     * @param amount The amount to withdraw.
     * @return The new wallet/eWallet.
     */
    public x<Wallet> walletWithdrawal(String bankAccountId, float amount) {
        WalletWithdrawalBody body = new WalletWithdrawalBody(bankAccountId, amount);
        return mApiService.walletWithdrawal(body)
                .b(onSuccessSaveWallet());
    }

    /**
     * To deposit money then you can use it in IdVroom platform.
     * @param activity The current activity.
     * @param creditCardId Credit card id.
     * @param amount The amount to deposit.
     * @return Completed if succeed.
     */
    public a walletDeposit(final AbstractOrderActivity activity, final String creditCardId, final float amount) {
        WalletDepositBody body = new WalletDepositBody(creditCardId, amount);
        // With an empty card id the order runs without a card refresh, but a refresh error still
        // triggers a refresh by id.
        return createOrder(activity, mApiService.walletDeposit(body), creditCardId)
                .b();
    }

    //endregion

    //region Order.
    x<Order> createOrderWithNewCreditCard(final AbstractOrderActivity activity, final x<Order> orderSingle, final CreditCard creditCard) {
        return orderSingle
                .d(refreshCardOnOrderError(activity, creditCard, orderSingle))
                .a(new tj<Order, x<Order>>() {
                    @Override
                    public x<Order> apply(final Order order) {
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            // The Boolean result is ignored; any emitted value continues with the
                            // original order.
                            return activity.completeThreeDsValidation(order)
                                    .c(new tj<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return x.a(order);
                    }
                }).c(new ti<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Logging does not swallow the error.
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    /**
     * Refreshes the card before every order attempt, and refreshes it again if the server still
     * reports a refresh error.
     */
    x<Order> createOrder(final AbstractOrderActivity activity, final x<Order> orderSingle, final CreditCard creditCard) {
        return refreshCardAndOrder(activity, creditCard, orderSingle)
                .d(refreshCardOnOrderError(activity, creditCard, orderSingle))
                .a(new tj<Order, x<Order>>() {
                    @Override
                    public x<Order> apply(final Order order) {
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            return activity.completeThreeDsValidation(order)
                                    .c(new tj<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return x.a(order);
                    }
                }).c(new ti<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    /**
     * Looks up the card by id in the local cache; if it is not cached, the lookup yields null and
     * the refresh fails.
     */
    x<Order> createOrder(final AbstractOrderActivity activity, final x<Order> orderSingle, final String creditCardId) {
        x<Order> refreshCardOrder = orderSingle;
        if(!c.a(creditCardId)) {
            refreshCardOrder = refreshCardAndOrder(activity, creditCardId, orderSingle);
        }

        return refreshCardOrder
                .d(refreshCardOnOrderError(activity, creditCardId, orderSingle))
                .a(new tj<Order, x<Order>>() {
                    @Override
                    public x<Order> apply(final Order order) {
                        if(isOrderNeed3dsValidation(order)) {
                            LogUtils.LOGI("Une validation 3DS va être effectuée.");
                            return activity.completeThreeDsValidation(order)
                                    .c(new tj<Boolean, Order>() {
                                        @Override
                                        public Order apply(Boolean aBoolean) {
                                            LogUtils.LOGI("La validation 3DS a été effectuée.");
                                            return order;
                                        }
                                    });
                        }

                        return x.a(order);
                    }
                }).c(new ti<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.LOGE(TAG, "Impossible de créer le order", e);
                    }
                });
    }

    private x<Order> refreshCardAndOrder(final AbstractOrderActivity activity, final String creditCardId,
                                         final x<Order> doOnSuccess) {

        // Depends on fetchCreditCards having populated mCreditCards.
        return refreshCardAndOrder(activity, mCreditCards.get(creditCardId), doOnSuccess);
    }

    private x<Order> refreshCardAndOrder(final AbstractOrderActivity activity, CreditCard creditCard,
                                         final x<Order> doOnSuccess) {

        return refreshCreditCard(activity, creditCard)
                .a(new tj<CreditCard, x<Order>>() {
                    @Override
                    public x<Order> apply(CreditCard creditCard) {
                        // The order source is subscribed only after the card update succeeds.
                        return doOnSuccess;
                    }
                });
    }

    /**
     * 3DS is needed only when a 3DS url is present and the status equals 10.
     */
    private static boolean isOrderNeed3dsValidation(Order order) {
        return !c.a(order.threedsurl) &&
                order.transactionStatus == 10;
    }

    private tj<Throwable, x<Order>> refreshCardOnOrderError(final AbstractOrderActivity activity,
                                                            final CreditCard creditCard,
                                                            final x<Order> doOnRefresh) {

        return new tj<Throwable, x<Order>>() {
            @Override
            public x<Order> apply(Throwable throwable) {
                if(isRefreshCardError(throwable)) {
                    return refreshCardAndOrder(activity, creditCard, doOnRefresh);
                }

                // Any other error passes through unchanged.
                return x.a(throwable);
            }
        };
    }

    private tj<Throwable, x<Order>> refreshCardOnOrderError(final AbstractOrderActivity activity,
                                                            final String creditCardId,
                                                            final x<Order> doOnRefresh) {

        return new tj<Throwable, x<Order>>() {
            @Override
            public x<Order> apply(Throwable throwable) {
                if(isRefreshCardError(throwable)) {
                    return refreshCardAndOrder(activity, creditCardId, doOnRefresh);
                }

                return x.a(throwable);
            }
        };
    }

    /**
     * Matches only an API error with slug "refreshCard" whose detail text contains "need to be
     * refresh". getDetail() is assumed non-null.
     */
    private static boolean isRefreshCardError(Throwable throwable) {
        if(throwable instanceof IdVroomApiException) {
            IdVroomApiException apiException = (IdVroomApiException) throwable;
            if(apiException.apiError != null) {
                return "refreshCard".equals(apiException.apiError.getSlug()) && apiException.apiError.getDetail().toString().contains("need to be refresh");
            }
        }

        return false;
    }

    /**
     * Asks the user to complete the card if needed, tokenizes it with Hipay, then sends the new
     * token and cvc to the server and caches the result.
     */
    private x<CreditCard> refreshCreditCard(final AbstractOrderActivity activity, final CreditCard creditCard) {
        LogUtils.LOGI("La carte ["+ creditCard.id + "] va être rafraichie.");

        x<CreditCard> completeCard = x.a(creditCard);
        if(!creditCard.isCompleted()) {
            LogUtils.LOGI("La carte ["+ creditCard.id + "] doit être complétée.");
            completeCard = activity.completeCardInformation(creditCard);
        }

        return completeCard
                .a(new tj<CreditCard, x<? extends PaymentCardTokenWithCvc>>() {
                    @Override
                    public x<? extends PaymentCardTokenWithCvc> apply(CreditCard creditCard) {
                        // Throws through assertCreditCardComplete if the completed card still
                        // lacks a field.
                        return createHipayCardToken(activity, creditCard);
                    }
                })
                .a(new tj<PaymentCardTokenWithCvc, x<? extends CreditCard>>() {
                    @Override
                    public x<? extends CreditCard> apply(PaymentCardTokenWithCvc paymentCardTokenWithCvc) {
                        // Uses the id of the original card, not the one returned by the completion
                        // step.
                        return mApiService.editCreditCard(creditCard.id,
                                new CreditCardPost(paymentCardTokenWithCvc.getPaymentCardToken(), paymentCardTokenWithCvc.getCvc())).b(uf.b());
                    }
                })
                .b(onSuccessSaveCreditCard())
                .b(uf.b());
    }

    /**
     * The card is tokenized first, so no card data reaches the API unless all fields are present.
     */
    public x<CreditCard> addCreditCard(final d activity, final CreditCard creditCard) {
        return createHipayCardToken(activity, creditCard)
                .a(new tj<PaymentCardTokenWithCvc, x<CreditCard>>() {
                    @Override
                    public x<CreditCard> apply(PaymentCardTokenWithCvc paymentCardTokenWithCvc) {
                        return mApiService.addCreditCard(new CreditCardPost(paymentCardTokenWithCvc.getPaymentCardToken(),
                                paymentCardTokenWithCvc.getCvc())).b(uf.b());
                    }
                })
                .b(onSuccessSaveCreditCard())
                .b(uf.b());
    }

    public x<BankAccount> addBankAccount(BankAccount bankAccount) {
        return mApiService.addBankAccount(new BankAccountPost(bankAccount))
                .b(onSuccessSaveBankAccount());
    }

    /**
     * The Hipay delete runs immediately when this is called, before and regardless of subscribing
     * to the API delete.
     */
    public a deleteCreditCard(final CreditCard creditCard) {
        deleteHipayCreditCard(creditCard);

        return mApiService.deleteCreditCard(creditCard.id)
                .a(new ti<Throwable>() {
                    @Override
                    public void accept(Throwable o) {
                        LogUtils.LOGE(TAG, "Impossible de supprimer la carte bancaire", o);
                    }
                })
                .a(new td() {
                    @Override
                    public void run() {
                        // The cache entry is removed only after a successful server delete.
                        mCreditCards.remove(creditCard.id);
                    }
                });
    }
    //endregion

    //region Listeners.
    private ti<Wallet> onSuccessSaveWallet() {
        return new ti<Wallet>() {
            @Override
            public void accept(Wallet wallet) {
                mWallet = wallet;
            }
        };
    }

    private ti<BankAccount> onSuccessSaveBankAccount() {
        return new ti<BankAccount>() {
            @Override
            public void accept(BankAccount bankAccount) {
                mBankAccount = bankAccount;
            }
        };
    }

    private ti<List<CreditCard>> onSuccessSaveCreditCards() {
        return new ti<List<CreditCard>>() {
            @Override
            public void accept(List<CreditCard> creditCards) {
                // Clear then refill: the cache always mirrors the last successful fetch exactly.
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

    private ti<CreditCard> onSuccessSaveCreditCard() {
        return new ti<CreditCard>() {
            @Override
            public void accept(CreditCard creditCard) {
                LogUtils.LOGI("Enregistrement de la carte [" + creditCard.id + "].");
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
    private k<Wallet> getLocalWallet() {
        if(mWallet == null) {
            return k.a();
        }

        return k.a(mWallet);
    }

    /**
     * To get the local Credit cards instance existing in the application (no server call).
     * @return The local Credit cards instance.
     */
    private x<List<CreditCard>> getLocalCreditCards() {
        // Returns a snapshot copy, so the cache can change without altering lists already emitted.
        // HashMap values come in no fixed order.
        return x.a(mCreditCards)
                .c(new tj<Map<String, CreditCard>, List<CreditCard>>() {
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
    private k<BankAccount> getLocalBankAccount() {
        if(mBankAccount == null) {
            return k.a();
        }

        return k.a(mBankAccount);
    }
    //endregion

    void clearLocalData() {
        mCreditCards.clear();
        mBankAccount = null;
        mWallet = null;
    }
}
