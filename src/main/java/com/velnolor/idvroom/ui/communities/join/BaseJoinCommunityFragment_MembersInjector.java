/*
 * Hands a BaseJoinCommunityFragment its presenter under Dagger's MembersInjector contract: build
 * the injector once with a provider, then call injectMembers on each fragment.
 */
package com.velnolor.idvroom.ui.communities.join;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseJoinCommunityFragment_MembersInjector implements MembersInjector<BaseJoinCommunityFragment> {
  private final Provider<JoinCommunityPresenter> presenterProvider;

  public BaseJoinCommunityFragment_MembersInjector(Provider<JoinCommunityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseJoinCommunityFragment> create(Provider<JoinCommunityPresenter> presenterProvider) {
    return new BaseJoinCommunityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseJoinCommunityFragment instance) {
    // The provider is queried on every call, so fragments share one presenter only if the provider
    // returns the same object.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseJoinCommunityFragment instance,
      JoinCommunityPresenter presenter) {
    instance.presenter = presenter;
  }
}
