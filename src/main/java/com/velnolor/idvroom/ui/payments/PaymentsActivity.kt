/*
 * Hosts the payments pager. onCreate builds the adapter, attaches it to the view pager, links the
 * tab strip to the pager and registers the adapter as the strip's page-change listener. When the
 * activity is started from a deep link, it selects the tab that matches the link's URI.
 * refreshBankData and setBankDataValidated forward through the adapter to the fragment that is
 * currently shown.
 */
package com.velnolor.idvroom.ui.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.AppDeepLink
import kotlinx.android.synthetic.main.activity_payments.*

/**
 * Activity for payments, it will contain viewpager with Wallet and BankData fragments
 */
@AppDeepLink("/wallet", "/bank-data")
class PaymentsActivity : BaseWhiteActivity() {

    // Assigned in onCreate; calling either forwarding method before that throws because the
    // property is still uninitialised.
    private lateinit var paymentViewPagerAdapter: PaymentViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments)
        setTitle(R.string.user_payments_title)

        paymentViewPagerAdapter = PaymentViewPagerAdapter(supportFragmentManager, this,
                pagerTabStripPayment)
        viewPagerPayment.adapter = paymentViewPagerAdapter
        pagerTabStripPayment.setViewPager(viewPagerPayment)
        // Registered on the strip rather than directly on viewPagerPayment, so the adapter's
        // scroll and selection callbacks depend on the strip forwarding pager events.
        pagerTabStripPayment.setOnPageChangeListener(paymentViewPagerAdapter)

        // deep link management
        // open the tab matching the "wallet" or "bank-data" deep link
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            if (intent.getStringExtra("deep_link_uri") == "app://payments.example/wallet")
                viewPagerPayment.currentItem = 0
            else if (intent.getStringExtra("deep_link_uri") == "app://payments.example/bank-data")
                viewPagerPayment.currentItem = 1
        }
    }

    fun refreshBankData() {
        paymentViewPagerAdapter.refreshBankData()
    }

    fun setBankDataValidated(bankDataValidated: Boolean) {
        paymentViewPagerAdapter.setBankDataValidated(bankDataValidated)
    }

    override fun onPause() {
        super.onPause()
        // Applied on every pause, not just on finish, so the slide animations also play when
        // another activity opens over this one.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    companion object {

        /**
         * Builds a plain intent with no extras, so the deep-link branch in onCreate is skipped.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, PaymentsActivity::class.java)
        }
    }
}
