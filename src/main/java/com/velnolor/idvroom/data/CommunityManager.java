/*
 * Wraps the community API calls: paged search, the user's own communities, suggestions, members,
 * and join and leave. Only the user's own list is kept in memory. Each successful fetch replaces
 * its content, getMyCommunities emits that content before the remote result, and clearLocalData
 * empties it.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember;
import com.velnolor.idvroom.data.remote.idvroom.models.post.JoinCommunityPost;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityListResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityMembersResponse;
import com.velnolor.idvroom.utils.ListUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CommunityManager {
    public static final String TAG = CommunityManager.class.getSimpleName();
    /**
     * The same list object lives as long as the manager. It is cleared and refilled in place and
     * never reassigned.
     */
    private List<Community> mCommunityList = new ArrayList<>();
    private ApiInterface mApiService;

    public CommunityManager(ApiInterface apiService) {
        this.mApiService = apiService;
    }

    public static CommunityManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getCommunityManager();
    }

    public Single<CommunityListResponse> getCommunities(String query) {
        // Defaults to the first page.
        return this.getCommunities(query, 1);
    }

    public Single<CommunityListResponse> getCommunities(String query, int page) {
        // The API takes the page first and the query second, the reverse of this method's
        // parameters.
        return mApiService
                .getCommunities(page, query);
    }

    /**
     * Emits the in-memory list first, even when it is empty, and then the fetched list.
     * doOnSuccess refills the in-memory copy before the fetched list reaches the subscriber.
     */
    public Flowable<List<Community>> getMyCommunities() {
        return mApiService
                .getMyCommunities()
                .map(new Function<CommunityListResponse, List<Community>>() {
                    @Override
                    public List<Community> apply(CommunityListResponse communityListResponse) {
                        if (communityListResponse == null) {
                            return null;
                        }
                        return communityListResponse.getCommunityList();
                    }
                })
                .doOnSuccess(onNextSaveMyCommunities())
                .toFlowable().startWith(getLocalCommunities());
    }

    public Single<List<Community>> getCommunitySuggestions() {
        return mApiService
                .getCommunitySuggestions()
                .map(new Function<CommunityListResponse, List<Community>>() {
                    @Override
                    public List<Community> apply(final CommunityListResponse communityListResponse) throws Exception {
                        return communityListResponse.getCommunityList();
                    }
                });
    }

    public Single<CommunityMembersResponse> getCommunityMembers(String communityId, Integer page) {
        return mApiService.getCommunityMembers(communityId, page);
    }

    public Single<CommunityMember> joinCommunity(Community community, String code, String email) {
        final JoinCommunityPost joinCommunityPost = new JoinCommunityPost();

        // Fills fields by access mode. With modes 1 and 2 it sends both code and email, with only
        // 1 the code, and with only 2 the email. Mode 5 is checked only when neither 1 nor 2 is
        // present, and it sends the code as an internal code. With none of these the post goes out
        // empty.
        if (community.haveAccessMode(1) && community.haveAccessMode(2)) {
            joinCommunityPost.accessCode = code;
            joinCommunityPost.accessEmail = email;
        } else if (community.haveAccessMode(1)) {
            joinCommunityPost.accessCode = code;
        } else if (community.haveAccessMode(2)) {
            joinCommunityPost.accessEmail = email;
        } else if (community.haveAccessMode(5)) {
            joinCommunityPost.accessInternalCode = code;
        }

        return mApiService.joinCommunity(community.id, joinCommunityPost);
    }

    public Completable leaveCommunity(String communityId, String userId) {
        return mApiService.leaveCommunity(communityId, userId);
    }

    private Consumer<List<Community>> onNextSaveMyCommunities() {
        return new Consumer<List<Community>>() {
            @Override
            public void accept(List<Community> communityList) {
                // Replaces the content in place, so any stream built on this list emits the newest
                // content when it is subscribed.
                mCommunityList.clear();
                mCommunityList.addAll(communityList);
            }
        };
    }

    private Flowable<List<Community>> getLocalCommunities() {
        return Flowable
                .just(mCommunityList)
                .filter(new Predicate<List<Community>>() {
                    @Override
                    public boolean test(List<Community> communityList) {
                        // The field is never null, so this check always passes and an empty list
                        // is emitted as well.
                        return communityList != null;
                    }
                });
    }

    /**
     * Empties the cached list in place. It is package-private, so only code in this package can
     * reset it.
     */
    void clearLocalData() {
        if(!ListUtils.isEmptyOrNull(mCommunityList)) {
            mCommunityList.clear();
        }
    }
}
