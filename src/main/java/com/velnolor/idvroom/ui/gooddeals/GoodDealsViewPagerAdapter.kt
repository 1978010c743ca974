/*
 * Supplies the two pages of the good deals pager: partner offers at position 0 and the user's
 * gifts at position 1, with titles taken from the titles array, whose size also sets the page
 * count.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer

class GoodDealsViewPagerAdapter(fm: FragmentManager, partnerOfferList: List<PartnerOffer>) : FragmentPagerAdapter(fm) {



    /**
     * Built on the first request for position 0, while giftsFragment is built together with the
     * adapter.
     */
    private val partnerOffersFragment : PartnerOffersFragment by lazy { PartnerOffersFragment.newInstance(partnerOfferList) }
    private val giftsFragment : MyGiftsFragment = MyGiftsFragment.newInstance(false)

    private val titles = intArrayOf(R.string.serviceplus_offers_now_title, R.string.serviceplus_offers_mine_title)

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> partnerOffersFragment
            1 -> giftsFragment
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes titles directly, so any position outside 0 and 1 throws.
        return IdvroomApplication.getContext().getString(titles[position])
    }

    override fun getCount(): Int {
        return titles.size
    }
}
