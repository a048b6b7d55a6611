package com.zenvitec.booster.external.campaign;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignViewSourceRepository;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigator inherited from CampaignEntryView first, then the button's own image loader,
 * view source repository and user id.
 */
public final class CampaignFloatingActionButton_MembersInjector implements MembersInjector<CampaignFloatingActionButton> {
  private final Provider<CampaignNavigator> campaignNavigatorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<CampaignViewSourceRepository> repositoryProvider;

  private final Provider<String> userIdProvider;

  public CampaignFloatingActionButton_MembersInjector(Provider<CampaignNavigator> campaignNavigatorProvider, Provider<ImageLoader> imageLoaderProvider, Provider<CampaignViewSourceRepository> repositoryProvider, Provider<String> userIdProvider) {
    this.campaignNavigatorProvider = campaignNavigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.userIdProvider = userIdProvider;
  }

  public static MembersInjector<CampaignFloatingActionButton> create(Provider<CampaignNavigator> campaignNavigatorProvider, Provider<ImageLoader> imageLoaderProvider, Provider<CampaignViewSourceRepository> repositoryProvider, Provider<String> userIdProvider) {
    return new CampaignFloatingActionButton_MembersInjector(campaignNavigatorProvider, imageLoaderProvider, repositoryProvider, userIdProvider);
  }

  @Override
  public void injectMembers(CampaignFloatingActionButton instance) {
    CampaignEntryView_MembersInjector.injectCampaignNavigator(instance, campaignNavigatorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectUserId(instance, userIdProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectImageLoader(CampaignFloatingActionButton instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Assigns the field directly, so it must stay non-private. No null check is made.
   */
  public static void injectRepository(CampaignFloatingActionButton instance, CampaignViewSourceRepository repository) {
    instance.repository = repository;
  }

  /**
   * The user id is a plain String; only the qualifier at the binding tells it apart. Assigns the
   * field directly, so it must stay non-private. No null check is made.
   */
  public static void injectUserId(CampaignFloatingActionButton instance, String userId) {
    instance.userId = userId;
  }
}
