/*
 * Injects the view-model factory and the image loader into a CampaignListFragment after the
 * fragment already exists. injectMembers resolves both providers and passes each value to its own
 * static setter, which assigns the matching field on the instance. The static setters can also be
 * called on their own with values obtained elsewhere.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignListFragment_MembersInjector implements MembersInjector<CampaignListFragment> {
  private final Provider<CampaignListViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public CampaignListFragment_MembersInjector(
      Provider<CampaignListViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CampaignListFragment> create(
      Provider<CampaignListViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CampaignListFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(CampaignListFragment instance) {
    // Order matters on failure: the view-model factory is written first, so if the image loader
    // provider then throws, the fragment is left with only that field set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(CampaignListFragment instance,
      CampaignListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(CampaignListFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
