/*
 * Base for the community detail fragments, which receive their community in an argument bundle
 * built by getCommunityArg. populate fills the shared header: banner, picture, name, trip count
 * and member count. It reads the fragment's view, so it can only run while that view exists. A
 * missing banner or picture is replaced by a tinted background or a placeholder drawable.
 */
package com.velnolor.idvroom.ui.communities.details

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.utils.DimensionUtils
import com.velnolor.idvroom.utils.PictureUtils

import org.parceler.Parcels

abstract class BaseCommunityDetailsFragment : BaseFragment() {

    companion object {
        const val PARAM_COMMUNITY = "PARAM_COMMUNITY"

        private const val PICTURE_SIZE_IN_DP = 100

        @JvmStatic
        protected fun getCommunityArg(community: Community): Bundle {
            val args = Bundle()
            // The community is wrapped with Parceler so it fits in a Bundle, and a reader must
            // unwrap it under the same PARAM_COMMUNITY key.
            args.putParcelable(PARAM_COMMUNITY, Parcels.wrap(community))

            return args
        }
    }

    /**
     * Must be assigned before it is read, since reading an unassigned lateinit property throws.
     */
    protected lateinit var community: Community

    protected open fun populate(community: Community) {
        // view!! throws if populate runs before the fragment's view is created or after it is
        // destroyed.
        val bannerImageView = view!!.findViewById<ImageView>(R.id.bannerImageView)
        val pictureImageView = view!!.findViewById<ImageView>(R.id.pictureImageView)
        val nameTextView = view!!.findViewById<TextView>(R.id.nameTextView)
        val tripCountTextView = view!!.findViewById<TextView>(R.id.tripCountTextView)
        val memberCountTextView = view!!.findViewById<TextView>(R.id.memberCountTextView)

        community.banner?.let {
            // The banner is requested at the device width so it spans the screen.
            val imageUrl = it.getSelfResizedOnWidth(DimensionUtils.deviceWidth)
            PictureUtils.showImage(imageUrl, bannerImageView)
        }
        ?: run {
            // With no banner, a half-transparent accent color fills its place instead.
            bannerImageView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent))
            bannerImageView.alpha = 0.5f
        }

        community.picture?.let {
            // The picture is requested at the pixel width that 100 dp converts to, matching its
            // on-screen size.
            val imageUrl = it.getSelfResizedOnWidth(DimensionUtils.convertDpToPixel(PICTURE_SIZE_IN_DP))
            PictureUtils.showImage(imageUrl, pictureImageView)
        }
        ?: run {
            pictureImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_community_placeholder))
        }

        nameTextView.text = community.name
        // The count is passed twice: once to choose the plural form and once as the number in the
        // text.
        tripCountTextView.text = resources.getQuantityString(R.plurals.home_community_trips_number, community.tripCount, community.tripCount)
        memberCountTextView.text = resources.getQuantityString(R.plurals.home_community_members_number, community.memberCount, community.memberCount)
    }

}
