/*
 * Hosts a two-tab pager of partner offers and the user's gifts, with a sliding tab strip above it.
 * The offer list arrives through the intent extra written by getStartIntent, is unwrapped once in
 * setup and handed to GoodDealsViewPagerAdapter. The activity listens to its own pager to keep the
 * tab strip in sync: the first scroll event sets the initial tab positions and each page selection
 * recolours the tabs.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoPagerSlidingTabStrip
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.BaseWhiteActivity
import org.parceler.Parcels

class GoodDealsActivity : BaseWhiteActivity(), ViewPager.OnPageChangeListener {

    /**
     * Created in setup only while null and kept afterwards, so a second call to setup reuses the
     * same adapter instead of unwrapping the extras again.
     */
    private var goodDealsViewPagerAdapter: GoodDealsViewPagerAdapter? = null
    private var tabColorInit = false

    fun getContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_deals)
        setup()
    }

    fun setup() {

        setTitle(R.string.user_offers_title)

        if (goodDealsViewPagerAdapter == null) {
            val partnerOffersList: List<PartnerOffer> = Parcels.unwrap(intent.getParcelableExtra(PARAM_OFFER_LIST))

            goodDealsViewPagerAdapter = GoodDealsViewPagerAdapter(supportFragmentManager, partnerOffersList)
        }
        findViewById<ViewPager>(R.id.viewPagerGoodDeals).adapter  = goodDealsViewPagerAdapter
        findViewById<ViewPager>(R.id.viewPagerGoodDeals).addOnPageChangeListener(this)
        findViewById<EcoPagerSlidingTabStrip>(R.id.pagerTabStripGoodDeals).setViewPager(findViewById(R.id.viewPagerGoodDeals))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // onPageScrolled fires repeatedly; the flag limits initIntialTabsPos to the first call in
        // this activity instance's life.
        if (!tabColorInit) {
            findViewById<EcoPagerSlidingTabStrip>(R.id.pagerTabStripGoodDeals).initIntialTabsPos()
            tabColorInit = true
        }
    }

    override fun onPageSelected(position: Int) {
        findViewById<EcoPagerSlidingTabStrip>(R.id.pagerTabStripGoodDeals).refreshTabsColors(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Returning true without inflating anything shows an options menu with no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {

        private const val PARAM_OFFER_LIST = "offersList"

        fun getStartIntent(context: Context, offersList: List<PartnerOffer>): Intent {
            val intent = Intent(context, GoodDealsActivity::class.java)

            intent.putExtra(PARAM_OFFER_LIST, Parcels.wrap(offersList))

            return intent
        }
    }
}
