/*
 * Supplies a pager with one page per community, each showing the community's picture when it has
 * one and its name. setCommunityList replaces the list and notifies the pager. Pages are inflated
 * on demand in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * key object. Lookups by id and by object let callers map between a community and its page
 * position.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.content.Context;
import io.reactivex.functions.Predicate;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.PictureUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Starts empty so that getCount is 0 before setCommunityList runs. The list passed to
     * setCommunityList is kept by reference, not copied.
     */
    private List<Community> communityList = new ArrayList<>();

    CommunityPagerAdapter(Context context) {
        mContext = context;
    }

    void setCommunityList(List<Community> communityList) {
        this.communityList = communityList;

        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater
            .inflate(R.layout.page_item_community, collection, false);
        // Inflating with attachToRoot false does not add the page to the collection, so it is
        // added here.
        collection.addView(layout);

        ViewHolder viewHolder = new ViewHolder(layout);
        viewHolder.setCommunity(getItem(position));

        // Returning the view itself lets isViewFromObject match pages by identity.
        return layout;
    }

    /**
     * Finds the first community whose id equals the given id, using ListUtils.get with a
     * predicate.
     */
    Community getItem(final String communityId) {
        return ListUtils.get(communityList, new Predicate<Community>() {
            @Override
            public boolean test(Community community) {
                return community.id.equals(communityId);
            }
        });
    }

    int getPosition(Community selectedCommunity) {
        // Relies on Community's equals and returns -1 when the community is not in the list.
        return communityList.indexOf(selectedCommunity);
    }

    public Community getItem(int position) {
        return communityList.get(position);
    }

    @Override
    public int getCount() {
        return communityList.size();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    static class ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.textView)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setCommunity(final Community community) {
            // The picture is optional; without one, the image view keeps what the layout gives it.
            if (community.getPicture() != null) {
                PictureUtils.showImage(community.getPicture().getSelf(), imageView);
            }
            textView.setText(community.getName());
        }
    }
}
