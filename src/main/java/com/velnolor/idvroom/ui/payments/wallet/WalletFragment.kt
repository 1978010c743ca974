/*
 * Shows the wallet balance and sends the user to deposit or withdrawal screens, with a menu entry
 * for the transaction history web view. The presenter is injected and attached when the view is
 * inflated, loads the balance in onViewCreated, reloads it after each successful deposit or
 * withdrawal, and is detached in onDestroyView. The balance sets isTransfertAvailable, and
 * setBankDataValidated sets isBankDataValidated; both must be true before the withdrawal screen
 * opens.
 */
package com.velnolor.idvroom.ui.payments.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.payments.PaymentsActivity
import com.velnolor.idvroom.ui.payments.wallet.deposit.WalletDepositActivity
import com.velnolor.idvroom.ui.payments.wallet.withdrawal.WalletWithdrawalActivity
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class WalletFragment : BaseFragment(), WalletView {

    companion object {
        /**
         * The two request codes tell onActivityResult which screen returned; a result with any
         * other code is ignored.
         */
        const val REQUEST_WALLET_DEPOSIT = 1
        const val REQUEST_WALLET_TRANSFER = 2

        @JvmStatic
        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

    @Inject internal lateinit var presenter: WalletPresenter

    /**
     * Stays false until the first balance arrives, so an early tap on the transfer button shows
     * the empty-wallet message.
     */
    private var isTransfertAvailable = false
    private var isBankDataValidated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallet, container, false).also {
            // Injection must come before attachView because presenter is lateinit, and before
            // onViewCreated calls refreshView.
            activityComponent.inject(this)
            presenter.attachView(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<Button>(R.id.buttonAlimWallet).setOnClickListener {
            startActivityForResult(WalletDepositActivity.getStartIntent(requireContext()), REQUEST_WALLET_DEPOSIT)
        }

        view!!.findViewById<Button>(R.id.buttonTransfWallet).setOnClickListener {
            onTransfertButtonClick()
        }

        presenter.refreshView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        menu?.let {
            // Removes any items already in the menu, so only the payment_root items are shown.
            it.clear()
            inflater?.inflate(R.menu.payment_root, menu)

            // Dark icon
            val wrapDrawable = DrawableCompat.wrap(menu.findItem(R.id.action_show_hist).icon)
            // Tints a wrapped copy of the history icon with primary_dark and puts it back on the
            // menu item.
            DrawableCompat.setTint(wrapDrawable, getColor(R.color.primary_dark))
            menu.findItem(R.id.action_show_hist).icon = wrapDrawable
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            when (it.itemId) {
                R.id.action_show_hist -> {
                    showTransactionHistoryWebView()
                }
            }
        }
        // Returns true for every item, including ids not handled above.
        return true
    }

    override fun showWalletAvailableAmount(amount: Double) {
        val formatter = NumberFormat.getNumberInstance(Locale.getDefault())

        // Formats with the device locale and adds a euro sign, so 1234.5 shows as "1,234.5 €" in a
        // US locale.
        view!!.findViewById<TextView>(R.id.availableAmountTextView).text = "${formatter.format(amount)} \u20AC"

        // A balance of zero or less blocks transfers.
        isTransfertAvailable = amount > 0
    }

    /**
     * The empty-balance check runs first, so an empty wallet shows the empty message even when
     * bank data is not validated.
     */
    fun onTransfertButtonClick() {
        if (isTransfertAvailable) {
            if (isBankDataValidated) {
                startActivityForResult(WalletWithdrawalActivity.getStartIntent(requireContext()),
                    REQUEST_WALLET_TRANSFER)
            } else {
                showInfo(R.string.user_payments_wallet_bankAccount_status_error)
            }
        } else {
            showInfo(R.string.user_payments_wallet_empty)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results skip both branches. The cast requires the host activity to
        // be PaymentsActivity.
        if (requestCode == REQUEST_WALLET_DEPOSIT && resultCode == Activity.RESULT_OK) {
            showDepositSuccess(true)
            presenter.refreshView()

            // Reload bank data
            (activity as PaymentsActivity).refreshBankData()
        } else if (requestCode == REQUEST_WALLET_TRANSFER && resultCode == Activity.RESULT_OK) {

            showSuccess(R.string.user_payments_wallet_withdrawal_message_success)

            presenter.refreshView()

            // Reload bank data
            (activity as PaymentsActivity).refreshBankData()
        }
    }

    /**
     * Only called with true here, so the success banner stays visible for the rest of this view's
     * life.
     */
    private fun showDepositSuccess(show: Boolean) {
        val view: TextView = this.view!!.findViewById(R.id.walletDepositSuccessTextView)
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showTransactionHistoryWebView() {
        // Opens the auto-login web view only when the config, its web view URLs and a non-empty
        // history URL are all present. Otherwise nothing happens.
        IdvroomApplication.getApplicationComponent().configManager.config?.webviewsUrls?.transactionHistory?.takeIf {
            it.isNotEmpty()
        }?.also {
            IdvroomApplication.getApplicationComponent().configManager.config?.webviewsUrls?.transactionHistory?.takeIf {
                it.isNotEmpty()
            }?.let {
                val intent = WebViewAutoLoginActivity.getStartIntent(requireContext(), it)
                startActivity(intent)
            }
        }
    }

    /**
     * Never set inside this class, so it stays false until called. While false, transfers are
     * blocked.
     */
    fun setBankDataValidated(isBankDataValidated: Boolean) {
        this.isBankDataValidated = isBankDataValidated
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from calling this view after its layout is gone.
        presenter.detachView()
    }
}
