/*
 * Shows a community card with a logo, a name, and pluralized member and trip counts. Each
 * constructor inflates eco_community_layout into this layout and binds the four fields, after
 * which initView fills them from a Community.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.utils.DimensionUtils;
import com.velnolor.idvroom.utils.PictureUtils;

public class EcoCommunityLayout extends LinearLayout {

    /**
     * Logo width in dp; it is converted to pixels before the picture is requested resized to that
     * width.
     */
    private static final int PICTURE_SIZE_IN_DP = 150;

    @BindView(R.id.imageViewCommunityLogo)
    ImageView mImageViewCommunityLogo;

    @BindView(R.id.textViewCommunityMemberNumber)
    TextView mTextViewCommunityMemberNumber;

    @BindView(R.id.textViewCommunityTripNumber)
    TextView mTextViewCommunityTripNumber;

    @BindView(R.id.textViewCommunityName)
    TextView mTextViewCommunityName;

    public EcoCommunityLayout(Context context) {
        super(context);
        inflateViewComponent(context);
    }

    public EcoCommunityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViewComponent(context);
    }

    private void inflateViewComponent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children to this layout, so ButterKnife.bind(this)
        // can find them under it.
        inflater.inflate(R.layout.eco_community_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Dereferences community without a check, so it must not be null; a missing picture falls back
     * to the placeholder drawable.
     */
    public void initView(Community community) {
        if(community.getPicture() != null) {
            PictureUtils.showImage(community.getPicture().getSelfResizedOnWidth(DimensionUtils.convertDpToPixel(PICTURE_SIZE_IN_DP)),
                    mImageViewCommunityLogo);
        } else {
            mImageViewCommunityLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_community_placeholder));
        }

        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so 1 trip and 3 trips get different wording.
        mTextViewCommunityTripNumber.setText(getResources().getQuantityString(R.plurals.home_community_trips_number, community.getTripCount(), community.getTripCount()));
        mTextViewCommunityMemberNumber.setText(getResources().getQuantityString(R.plurals.home_community_members_number, community.getMemberCount(), community.getMemberCount()));
        mTextViewCommunityName.setText(community.getName());
    }

}
