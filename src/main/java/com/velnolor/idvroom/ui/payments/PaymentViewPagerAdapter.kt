/*
 * Supplies a two-page pager of wallet and bank-data fragments and also acts as the page-change
 * listener that drives the tab strip's colours. The adapter keeps its own references to both
 * fragments and updates them in instantiateItem, so refreshBankData and setBankDataValidated reach
 * the fragment instances on screen. Page titles come from a string array resource indexed by
 * position. The tab strip's initial positions are set once, on the first scroll callback, and its
 * colours are refreshed on each page selection.
 */
package com.velnolor.idvroom.ui.payments

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoPagerSlidingTabStrip
import com.velnolor.idvroom.ui.payments.bankdata.BankDataFragment
import com.velnolor.idvroom.ui.payments.wallet.WalletFragment

class PaymentViewPagerAdapter(
    fm: FragmentManager,
    context: Context,
    private val pagerSlidingTabStrip: EcoPagerSlidingTabStrip
) : FragmentPagerAdapter(fm), ViewPager.OnPageChangeListener {

    /**
     * Guards onPageScrolled so initIntialTabsPos runs only on the first scroll callback; it is
     * reset to false only at construction.
     */
    private var tabColorInit: Boolean = false
    /**
     * Indexed by position in getPageTitle, so the resource array needs at least two entries, one
     * per page.
     */
    private val titles: Array<String>
    private var walletFragment: WalletFragment
    private var bankDataFragment: BankDataFragment

    /**
     * Both fragments are created here and replaced by any instances the pager restores, so
     * refreshBankData and setBankDataValidated reach the same instances the pager shows.
     */
    init {
        tabColorInit = false
        titles = context.resources.getStringArray(R.array.tab_view_payments)
        walletFragment = WalletFragment.newInstance()
        bankDataFragment = BankDataFragment.newInstance()
    }

    /**
     * Fixed at two pages: getItem maps position 0 to wallet and position 1 to bank data.
     */
    override fun getCount(): Int = 2

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super first looks for a fragment already attached for this position and calls getItem
        // only if there is none, so the result may be a restored instance; the when block below
        // swaps the stored reference to it.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is WalletFragment -> walletFragment = fragment
            is BankDataFragment -> bankDataFragment = fragment
        }
        return fragment
    }

    /**
     * Positions above 1 give null; the pager does not ask for them while getCount is 2.
     */
    override fun getItem(position: Int): Fragment? {
        when (position) {
            0 -> return walletFragment
            1 -> return bankDataFragment
            else -> return null
        }
    }

    override fun getPageTitle(position: Int): String = titles[position]

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!tabColorInit) {
            pagerSlidingTabStrip.initIntialTabsPos()
            tabColorInit = true
        }
    }

    /**
     * Receives the new page index through the tab strip, which the activity registers this adapter
     * on.
     */
    override fun onPageSelected(position: Int) {
        pagerSlidingTabStrip.refreshTabsColors(position)
    }

    fun refreshBankData() {
        bankDataFragment.refreshView()
    }

    fun setBankDataValidated(bankDataValidated: Boolean) {
        walletFragment.setBankDataValidated(bankDataValidated)
    }
}
