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
import com.hipay.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback;
import com.hipay.fullservice.core.models.PaymentCardToken;
import com.iangclifton.android.floatlabel.FloatLabel;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EditTextPlaceholderInline;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.ConfirmCreditCardActivity;
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity;
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The payments screens against the stand-in: bank account, cards, wallet deposit and withdrawal. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaymentsTest extends OnStandInServer {

    /**
     * A valid IBAN; the refused one in the first test differs only in its two check digits, FR15
     * instead of FR14.
     */
    private static final String IBAN = "FR1420041010050500013M02606";
    private String email;

    @Before
    public void signIn() {
        email = Screens.signIn("Jeanne");
    }

    @After
    public void signOutAndRefuseCards() {
        // The switch is static, so leaving it on would let the next test's card calls succeed; it
        // is reset before signing out.
        SecureVaultClient.setCardsAccepted(false);
        Screens.signOut();
    }

    private PaymentsActivity payments() {
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class,
                PaymentsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The available amount is filled only once the wallet has loaded, so an empty text means
        // the screen is not ready yet.
        waitFor(() -> ((TextView) payments.findViewById(R.id.availableAmountTextView)).length() > 0);
        return payments;
    }

    private static EditText field(Activity screen, int id) {
        // The form fields are FloatLabel wrappers; text and errors live on the inner EditText.
        return ((FloatLabel) screen.findViewById(id)).getEditText();
    }

    private static EditText amount(Activity screen) {
        return ((EditTextPlaceholderInline) screen.findViewById(R.id.editTextAmount)).getEditText();
    }

    /** The screen's entry (withdrawal, bank data tab) adds the bank account; the stand-in checks the IBAN's key. */
    private AddBankAccountActivity addBankAccount(Activity screen, int entry, String iban) {
        // entry is the button on the given screen that opens the add-account screen; the caller
        // waits for the outcome, since adding is asynchronous.
        screen.findViewById(entry).performClick();
        AddBankAccountActivity add = next(screen, AddBankAccountActivity.class);
        field(add, R.id.ibanEditText).setText(iban);
        field(add, R.id.bicEditText).setText("PSSTFRPPPAR");
        add.findViewById(R.id.addButton).performClick();
        return add;
    }

    @Test
    public void aBankAccountWithAValidIbanIsAddedAndShown() {
        WalletWithdrawalActivity withdrawal = Robolectric.buildActivity(WalletWithdrawalActivity.class,
                WalletWithdrawalActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The empty view shows only while the member has no bank account, which is where this test
        // starts.
        waitFor(() -> withdrawal.findViewById(R.id.emptyView).isShown());

        AddBankAccountActivity wrong = addBankAccount(withdrawal, R.id.addAccountButton, "FR1520041010050500013M02606");
        // The wrong key is reported as an error on the IBAN field and the screen stays open,
        // unlike the valid IBAN below, whose screen finishes.
        waitFor(() -> field(wrong, R.id.ibanEditText).getError() != null);
        assertFalse(wrong.isFinishing());

        AddBankAccountActivity add = addBankAccount(withdrawal, R.id.addAccountButton, IBAN);
        waitFor(add::isFinishing);
        // Hands the add screen's result back to the withdrawal screen, whose list then holds the
        // new account.
        returnResult(withdrawal, add);
        TextView shownIban = firstRow(withdrawal.findViewById(R.id.bankAccountRecyclerView)).findViewById(R.id.textViewIBAN);
        // Spaces are removed before the check because the row shows the IBAN in groups.
        assertTrue(shownIban.getText().toString(), shownIban.getText().toString().replace(" ", "").startsWith("FR14"));

        PaymentsActivity payments = payments();
        waitFor(() -> payments.findViewById(R.id.bankAccountView).isShown());
        // The bank data tab shows only the first 15 characters of the IBAN.
        assertEquals("FR1420041010050", ((TextView) payments.findViewById(R.id.textViewIBAN)).getText().toString());
        assertEquals("Jeanne Martin", ((TextView) payments.findViewById(R.id.textViewHolder)).getText().toString());
    }

    /** The bank data tab's entry opens the card screen; types a card expiring at the month (MM) in two years. */
    private static AddCreditCardActivity typeCard(PaymentsActivity payments, String month) {
        payments.findViewById(R.id.buttonAddCreditCard).performClick();
        AddCreditCardActivity add = next(payments, AddCreditCardActivity.class);
        field(add, R.id.numberEditText).setText("4111111111111111");
        // The expiry is the month followed by the two-digit year two years ahead: month 12 with
        // the year modulo 100 at 30 gives 1232.
        field(add, R.id.expiryEditText).setText(month + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 2));
        field(add, R.id.cvvEditText).setText("123");
        return add;
    }

    @Test
    public void aCardIsSavedOnlyOnceTheCardServiceAcceptsIt() {
        PaymentsActivity payments = payments();
        AddCreditCardActivity add = typeCard(payments, "12");
        // With number, expiry and CVV filled, the add button is enabled before any card service
        // call is made.
        assertTrue(add.findViewById(R.id.addButton).isEnabled());

        add.findViewById(R.id.addButton).performClick();
        String refused = add.getString(R.string.genericerrormsg);
        // While the card service refuses, the generic error is shown and the card screen stays
        // open without saving.
        waitFor(() -> shown(add).contains(refused));
        assertFalse(add.isFinishing());

        // Acceptance is switched on and the same screen is clicked again, so the form can be
        // retried without retyping.
        SecureVaultClient.setCardsAccepted(true);
        add.findViewById(R.id.addButton).performClick();
        waitFor(add::isFinishing);
        returnResult(payments, add);
        // The saved card shows in the first row, ending in the last four digits typed.
        TextView number = firstRow(payments.findViewById(R.id.creditCardsRecyclerView)).findViewById(R.id.cardNumberTextView);
        assertTrue(number.getText().toString(), number.getText().toString().endsWith("1111"));
    }

    /** A token the card service gave for the card, while it accepted cards. */
    private static String cardServiceToken() {
        // The callback writes into this list; token.get(0) works only if createCardToken ran the
        // callback before returning, and onError fails the test with an AssertionError.
        List<String> token = new ArrayList<>();
        SecureVaultClient.setCardsAccepted(true);
        // The expiry year here is four digits, two years ahead, unlike the two-digit form typed on
        // the card screen.
        new SecureVaultClient(RuntimeEnvironment.getApplication()).createCardToken("4111111111111111", "12",
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2), "Jeanne Martin", "123", true,
                new SecureVaultRequestCallback() {
                    @Override
                    public void onSuccess(PaymentCardToken paymentCardToken) {
                        token.add(paymentCardToken.getToken());
                    }

                    @Override
                    public void onError(Exception error) {
                        throw new AssertionError(error);
                    }
                });
        // Turns acceptance off again, so a test that uses savedCard continues with cards refused.
        SecureVaultClient.setCardsAccepted(false);
        return token.get(0);
    }

    /** A card the member saved before, through the stand-in's own route (the card service gave the token). */
    private String savedCard() throws Exception {
        JsonObject card = new JsonObject();
        card.addProperty("token", cardServiceToken());
        // The masked number keeps the first six and last four digits, which the confirm screen
        // later shows and asks to complete.
        card.addProperty("pan", "411111******1111");
        card.addProperty("expiryMonth", "12");
        card.addProperty("expiryYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2));
        card.addProperty("holder", "Jeanne Martin");
        card.addProperty("brand", "VISA");
        return call(server, email, "POST", "/credit-cards", card.toString()).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void aDepositByCardTopsTheWalletUpAndTheCardKeepsItsExpiry() throws Exception {
        PaymentsActivity payments = payments();
        SecureVaultClient.setCardsAccepted(true);
        AddCreditCardActivity add = typeCard(payments, "07");
        add.findViewById(R.id.addButton).performClick();
        waitFor(add::isFinishing);
        returnResult(payments, add);
        payments.findViewById(R.id.buttonAlimWallet).performClick();
        WalletDepositActivity deposit = next(payments, WalletDepositActivity.class);
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();

        amount(deposit).setText("5€");
        deposit.findViewById(R.id.validButton).performClick();
        // Five euros is below the deposit minimum; the error is read right after the click with no
        // wait, so it is set while handling the click.
        assertEquals(deposit.getString(R.string.user_payments_wallet_deposit_minimun_amount_error),
                amount(deposit).getError().toString());

        amount(deposit).setText("20€");
        deposit.findViewById(R.id.validButton).performClick();
        // A valid amount opens the confirm screen for the chosen card.
        ConfirmCreditCardActivity confirm = next(deposit, ConfirmCreditCardActivity.class);
        // The screen shows the first six digits as 4111 11; the six middle digits typed below plus
        // the known last four make the full 16.
        assertEquals("4111 11", ((TextView) confirm.findViewById(R.id.numberFirstPartTextView)).getText().toString());
        ((EditText) confirm.findViewById(R.id.centerPartTextView)).setText("111111");
        field(confirm, R.id.cvvEditText).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        // The confirm result must reach the deposit screen before it can charge the card and
        // finish.
        returnResult(deposit, confirm);
        waitFor(deposit::isFinishing);

        returnResult(payments, deposit);
        // The success message is shown as soon as the result comes back; the balance arrives
        // later, hence the wait below.
        assertTrue(payments.findViewById(R.id.walletDepositSuccessTextView).isShown());
        TextView amount = payments.findViewById(R.id.availableAmountTextView);
        waitFor(() -> amount.getText().toString().startsWith("20"));
        TextView expiry = firstRow(payments().findViewById(R.id.creditCardsRecyclerView)).findViewById(R.id.cardExpiryTextView);
        assertEquals("07/" + (Calendar.getInstance().get(Calendar.YEAR) + 2), expiry.getText().toString());
    }

    /** Completes the saved card on the screen the deposit opens (its middle digits and CVV) and confirms it. */
    private static void confirmCard(WalletDepositActivity deposit) {
        // Takes the confirm screen the deposit started, so a deposit click must come first.
        ConfirmCreditCardActivity confirm = next(deposit, ConfirmCreditCardActivity.class);
        ((EditText) confirm.findViewById(R.id.centerPartTextView)).setText("111111");
        field(confirm, R.id.cvvEditText).setText("123");
        confirm.findViewById(R.id.confirmButton).performClick();
        returnResult(deposit, confirm);
    }

    /** A deposit of 80 € from a saved card, which the card service accepts; gives the 3-D Secure page it opens. */
    private WebViewThreeDsActivity threeDsPageOf(WalletDepositActivity deposit) {
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();
        // Eighty euros is above the 50 € in the test name, so with an accepted card the deposit
        // leads to the 3-D Secure page instead of a direct charge.
        amount(deposit).setText("80€");
        SecureVaultClient.setCardsAccepted(true);
        deposit.findViewById(R.id.validButton).performClick();
        confirmCard(deposit);
        return next(deposit, WebViewThreeDsActivity.class);
    }

    private WalletDepositActivity depositScreen() throws Exception {
        // A saved card must exist before the screen is built, since the deposit screen lists the
        // cards it loads when it is created.
        savedCard();
        return Robolectric.buildActivity(WalletDepositActivity.class,
                WalletDepositActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private double wallet() throws Exception {
        return call(server, email, "GET", "/wallet", null).getAsJsonObject().get("amount").getAsDouble();
    }

    @Test
    public void aDepositAbove50EurosIsConfirmedOnThe3DSecurePage() throws Exception {
        WalletDepositActivity deposit = depositScreen();
        WebViewThreeDsActivity threeDs = threeDsPageOf(deposit);
        WebView page = threeDs.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.carpool.example/paiement/3ds?order="));
        // The deposit screen stays open while the 3-D Secure page is up.
        assertFalse(deposit.isFinishing());
        // The confirmation address is the page's address with one path step added after 3ds,
        // keeping the order query.
        String confirmation = url.replace("/3ds?", "/3ds/confirmation?");
        // The web view client's interception is what finishes the page with RESULT_OK;
        // Robolectric's web view loads nothing by itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, confirmation);
        assertTrue(threeDs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(threeDs).getResultCode());
        // The web view goes on to load the confirmation page, which the stand-in serves.
        call(server, email, "GET", confirmation.substring(confirmation.indexOf("/paiement")), null);
        returnResult(deposit, threeDs);
        waitFor(deposit::isFinishing);
        // The full 80 € is credited, compared with a delta of 0.
        assertEquals(80, wallet(), 0);
    }

    @Test
    public void aDepositRefusedOnThe3DSecurePageLeavesTheWallet() throws Exception {
        WalletDepositActivity deposit = depositScreen();
        WebViewThreeDsActivity threeDs = threeDsPageOf(deposit);
        WebView page = threeDs.findViewById(R.id.webView);
        // The refusal address ends the page; the deposit screen then shows the not-charged error
        // and the balance stays at 0.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.carpool.example/paiement/3ds/refus");
        returnResult(deposit, threeDs);
        String refused = deposit.getString(R.string.user_payments_wallet_deposit_cardNotCharged_error);
        waitFor(() -> shown(deposit).contains(refused));
        assertEquals(0, wallet(), 0);
    }

    @Test
    public void aDepositTheCardServiceRefusesLeavesTheWallet() throws Exception {
        WalletDepositActivity deposit = depositScreen();
        firstRow(deposit.findViewById(R.id.creditCardsRecyclerView)).performClick();
        // No amount is typed, and cards are refused here because savedCard switched acceptance off
        // again.
        deposit.findViewById(R.id.validButton).performClick();
        confirmCard(deposit);

        String refused = deposit.getString(R.string.user_payments_wallet_deposit_cardNotCharged_error);
        waitFor(() -> shown(deposit).contains(refused));
        assertFalse(deposit.isFinishing());
        assertEquals(0, wallet(), 0);
    }

    @Test
    public void aBankAccountAddedOnTheBankDataTabTakesAWithdrawalOfNoMoreThanTheBalance() throws Exception {
        String card = savedCard();
        JsonObject order = new JsonObject();
        order.addProperty("cardId", card);
        order.addProperty("amount", 30);
        call(server, email, "POST", "/orders/deposit", order.toString());

        PaymentsActivity payments = payments();
        TextView balance = payments.findViewById(R.id.availableAmountTextView);
        waitFor(() -> balance.getText().toString().startsWith("30"));
        AddBankAccountActivity add = addBankAccount(payments, R.id.buttonAddBankAccount, IBAN);
        waitFor(add::isFinishing);
        returnResult(payments, add);
        waitFor(() -> payments.findViewById(R.id.bankAccountView).isShown());
        payments.findViewById(R.id.buttonTransfWallet).performClick();
        WalletWithdrawalActivity withdrawal = next(payments, WalletWithdrawalActivity.class);
        firstRow(withdrawal.findViewById(R.id.bankAccountRecyclerView)).performClick();

        // Forty is more than the 30 € balance, so the amount field shows the higher-amount error
        // and nothing is withdrawn.
        amount(withdrawal).setText("40€");
        withdrawal.findViewById(R.id.validButton).performClick();
        waitFor(() -> amount(withdrawal).getError() != null);
        assertEquals(withdrawal.getString(R.string.user_payments_wallet_withdrawal_higherAmount_error),
                amount(withdrawal).getError().toString());

        amount(withdrawal).setText("25€");
        withdrawal.findViewById(R.id.validButton).performClick();
        waitFor(withdrawal::isFinishing);
        returnResult(payments, withdrawal);
        // 25 € taken from 30 € leaves 5; matching 5 followed by a space keeps amounts such as 50
        // from passing.
        waitFor(() -> balance.getText().toString().startsWith("5 "));
    }
}
