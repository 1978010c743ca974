package com.velnolor.idvroom.ui.payments;

import static com.velnolor.idvroom.ui.Screens.call;
import static com.velnolor.idvroom.ui.Screens.firstRow;
import static com.velnolor.idvroom.ui.Screens.next;
import static com.velnolor.idvroom.ui.Screens.returnResult;
import static com.velnolor.idvroom.ui.Screens.shown;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hipay.fullservice.core.client.SecureVaultClient;
import com.iangclifton.android.floatlabel.FloatLabel;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EditTextPlaceholderInline;
import com.velnolor.idvroom.standin.StandInServer;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.ConfirmCreditCardActivity;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

/** The payments screens against the stand-in: bank account, cards, wallet deposit and withdrawal. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaymentsTest {

    private static final String IBAN = "FR1420041010050500013M02606";
    private static StandInServer server;
    private String email;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("idvroom.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("idvroom.server");
        server.stop();
    }

    @Before
    public void signIn() {
        email = Screens.signIn("Jeanne");
    }

    @After
    public void signOutAndRefuseCards() {
        SecureVaultClient.setCardsAccepted(false);
        Screens.signOut();
    }

    private PaymentsActivity payments() {
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class,
                PaymentsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> ((TextView) payments.findViewById(R.id.availableAmountTextView)).length() > 0);
        return payments;
    }

    private static EditText field(Activity screen, int id) {
        return ((FloatLabel) screen.findViewById(id)).getEditText();
    }

    private static EditText amount(Activity screen) {
        return ((EditTextPlaceholderInline) screen.findViewById(R.id.editTextAmount)).getEditText();
    }

    /** The withdrawal screen's entry adds the bank account; the stand-in checks the IBAN's key. */
    private AddBankAccountActivity addBankAccount(WalletWithdrawalActivity withdrawal, String iban) {
        withdrawal.findViewById(R.id.addAccountButton).performClick();
        AddBankAccountActivity add = next(withdrawal, AddBankAccountActivity.class);
        field(add, R.id.ibanEditText).setText(iban);
        field(add, R.id.bicEditText).setText("PSSTFRPPPAR");
        add.findViewById(R.id.addButton).performClick();
        return add;
    }

    @Test
    public void aBankAccountWithAValidIbanIsAddedAndShown() {
        WalletWithdrawalActivity withdrawal = Robolectric.buildActivity(WalletWithdrawalActivity.class,
                WalletWithdrawalActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> withdrawal.findViewById(R.id.emptyView).isShown());

        AddBankAccountActivity wrong = addBankAccount(withdrawal, "FR1520041010050500013M02606");
        waitFor(() -> field(wrong, R.id.ibanEditText).getError() != null);
        assertFalse(wrong.isFinishing());

        AddBankAccountActivity add = addBankAccount(withdrawal, IBAN);
        waitFor(add::isFinishing);
        returnResult(withdrawal, add);
        TextView shownIban = firstRow(withdrawal.findViewById(R.id.bankAccountRecyclerView)).findViewById(R.id.textViewIBAN);
        assertTrue(shownIban.getText().toString(), shownIban.getText().toString().replace(" ", "").startsWith("FR14"));

        PaymentsActivity payments = payments();
        waitFor(() -> payments.findViewById(R.id.bankAccountView).isShown());
        assertEquals("FR1420041010050", ((TextView) payments.findViewById(R.id.textViewIBAN)).getText().toString());
        assertEquals("Jeanne Martin", ((TextView) payments.findViewById(R.id.textViewHolder)).getText().toString());
    }

    @Test
    public void aCardIsSavedOnlyOnceTheCardServiceAcceptsIt() {
        PaymentsActivity payments = payments();
        payments.findViewById(R.id.buttonAddCreditCard).performClick();
        AddCreditCardActivity add = next(payments, AddCreditCardActivity.class);
        field(add, R.id.numberEditText).setText("4111111111111111");
        field(add, R.id.expiryEditText).setText("12" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 2));
        field(add, R.id.cvvEditText).setText("123");
        assertTrue(add.findViewById(R.id.addButton).isEnabled());

        add.findViewById(R.id.addButton).performClick();
        String refused = add.getString(R.string.genericerrormsg);
        waitFor(() -> shown(add).contains(refused));
        assertFalse(add.isFinishing());

        SecureVaultClient.setCardsAccepted(true);
        add.findViewById(R.id.addButton).performClick();
        waitFor(add::isFinishing);
        returnResult(payments, add);
        TextView number = firstRow(payments.findViewById(R.id.creditCardsRecyclerView)).findViewById(R.id.cardNumberTextView);
        assertTrue(number.getText().toString(), number.getText().toString().endsWith("1111"));
    }

    /** A card the member saved before, through the stand-in's own route (the card service gave the token). */
    private String savedCard() throws Exception {
        JsonObject card = new JsonObject();
        card.addProperty("token", "tok" + System.nanoTime());
        card.addProperty("pan", "411111******1111");
        card.addProperty("expiryMonth", "12");
        card.addProperty("expiryYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2));
        card.addProperty("holder", "Jeanne Martin");
        card.addProperty("brand", "VISA");
        return call(server, email, "POST", "/credit-cards", card.toString()).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void aDepositByCardTopsTheWalletUp() throws Exception {
        savedCard();
        PaymentsActivity payments = payments();
        payments.findViewById(R.id.buttonAlimWallet).performClick();
        WalletDepositActivity deposit = next(payments, WalletDepositActivity.class);
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();

        amount(deposit).setText("5€");
        deposit.findViewById(R.id.validButton).performClick();
        assertEquals(deposit.getString(R.string.user_payments_wallet_deposit_minimun_amount_error),
                amount(deposit).getError().toString());

        amount(deposit).setText("20€");
        SecureVaultClient.setCardsAccepted(true);
        deposit.findViewById(R.id.validButton).performClick();
        ConfirmCreditCardActivity confirm = next(deposit, ConfirmCreditCardActivity.class);
        assertEquals("4111 11", ((TextView) confirm.findViewById(R.id.numberFirstPartTextView)).getText().toString());
        ((EditText) confirm.findViewById(R.id.centerPartTextView)).setText("111111");
        field(confirm, R.id.cvvEditText).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        returnResult(deposit, confirm);
        waitFor(deposit::isFinishing);

        returnResult(payments, deposit);
        assertTrue(payments.findViewById(R.id.walletDepositSuccessTextView).isShown());
        TextView amount = payments.findViewById(R.id.availableAmountTextView);
        waitFor(() -> amount.getText().toString().startsWith("20"));
    }

    @Test
    public void aDepositAbove50EurosIsConfirmedOnThe3DSecurePage() throws Exception {
        savedCard();
        WalletDepositActivity deposit = Robolectric.buildActivity(WalletDepositActivity.class,
                WalletDepositActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();
        amount(deposit).setText("80€");
        SecureVaultClient.setCardsAccepted(true);
        deposit.findViewById(R.id.validButton).performClick();
        ConfirmCreditCardActivity confirm = next(deposit, ConfirmCreditCardActivity.class);
        ((EditText) confirm.findViewById(R.id.centerPartTextView)).setText("111111");
        field(confirm, R.id.cvvEditText).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        returnResult(deposit, confirm);

        WebViewThreeDsActivity threeDs = next(deposit, WebViewThreeDsActivity.class);
        WebView page = threeDs.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().startsWith("https://www.carpool.example/paiement/3ds?order="));
        assertFalse(deposit.isFinishing());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.carpool.example/paiement/3ds/confirmation");
        assertTrue(threeDs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(threeDs).getResultCode());
        returnResult(deposit, threeDs);
        waitFor(deposit::isFinishing);
    }

    @Test
    public void aDepositTheCardServiceRefusesLeavesTheWallet() throws Exception {
        savedCard();
        WalletDepositActivity deposit = Robolectric.buildActivity(WalletDepositActivity.class,
                WalletDepositActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();
        deposit.findViewById(R.id.validButton).performClick();
        ConfirmCreditCardActivity confirm = next(deposit, ConfirmCreditCardActivity.class);
        ((EditText) confirm.findViewById(R.id.centerPartTextView)).setText("111111");
        field(confirm, R.id.cvvEditText).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        returnResult(deposit, confirm);

        String refused = deposit.getString(R.string.user_payments_wallet_deposit_cardNotCharged_error);
        waitFor(() -> shown(deposit).contains(refused));
        assertFalse(deposit.isFinishing());
        assertEquals(0, call(server, email, "GET", "/wallet", null).getAsJsonObject().get("amount").getAsDouble(), 0);
    }

    @Test
    public void aWithdrawalToTheBankAccountTakesNoMoreThanTheBalance() throws Exception {
        String card = savedCard();
        JsonObject order = new JsonObject();
        order.addProperty("cardId", card);
        order.addProperty("amount", 30);
        call(server, email, "POST", "/orders/deposit", order.toString());
        JsonObject account = new JsonObject();
        account.addProperty("iban", IBAN);
        account.addProperty("swift", "PSSTFRPPPAR");
        account.addProperty("holder", "Jeanne Martin");
        call(server, email, "POST", "/bank-accounts", account.toString());

        PaymentsActivity payments = payments();
        TextView balance = payments.findViewById(R.id.availableAmountTextView);
        waitFor(() -> balance.getText().toString().startsWith("30"));
        waitFor(() -> payments.findViewById(R.id.bankAccountView).isShown());
        payments.findViewById(R.id.buttonTransfWallet).performClick();
        WalletWithdrawalActivity withdrawal = next(payments, WalletWithdrawalActivity.class);
        firstRow(withdrawal.findViewById(R.id.bankAccountRecyclerView)).performClick();

        amount(withdrawal).setText("40€");
        withdrawal.findViewById(R.id.validButton).performClick();
        waitFor(() -> amount(withdrawal).getError() != null);
        assertEquals(withdrawal.getString(R.string.user_payments_wallet_withdrawal_higherAmount_error),
                amount(withdrawal).getError().toString());

        amount(withdrawal).setText("25€");
        withdrawal.findViewById(R.id.validButton).performClick();
        waitFor(withdrawal::isFinishing);
        returnResult(payments, withdrawal);
        waitFor(() -> balance.getText().toString().startsWith("5 "));
    }
}
