/*
 * Builds and holds the library's object graph. A root component is made through a builder from an
 * application Context, an app key, a base URL and a config stream. Its initialize step wires
 * providers in dependency order: Gson and SharedPreferences first, then the HTTP client, Retrofit
 * and the API interface, then config, event, notification, image, campaign, point, gifticon and
 * reward bindings. BI event and per-user components are built from the root and read its provider
 * fields directly; a referral component is built from a user component and reads both. Each inject
 * method fills one target's fields, mixing memoized singletons with objects made fresh per call.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.booster.external.BuzzBooster;
import com.zenvitec.booster.external.BuzzBooster_MembersInjector;
import com.zenvitec.booster.external.campaign.CampaignEntryView;
import com.zenvitec.booster.external.campaign.CampaignEntryView_MembersInjector;
import com.zenvitec.booster.external.campaign.CampaignFloatingActionButton;
import com.zenvitec.booster.external.campaign.CampaignFloatingActionButton_MembersInjector;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIComponent;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory;
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory;
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent;
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState_Factory;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignViewSourceDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignViewSourceDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignViewSourceRepositoryImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign;
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignListFragment;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignListFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignListViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignListViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator;
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.component.BoxedInformationView;
import com.zenvitec.booster.internal.feature.component.BoxedInformationView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.ImageComponentView;
import com.zenvitec.booster.internal.feature.component.ImageComponentView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.PageEntryView;
import com.zenvitec.booster.internal.feature.component.PageEntryView_MembersInjector;
import com.zenvitec.booster.internal.feature.component.PopUpDialog;
import com.zenvitec.booster.internal.feature.component.PopUpDialog_MembersInjector;
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor_Factory;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl;
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent;
import com.zenvitec.booster.internal.feature.event.domain.SendEventService;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl_Factory;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule_Companion_ProvidesGifticonMapperFactory;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons_Factory;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon_Factory;
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl;
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageRepositoryImpl;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator;
import com.zenvitec.booster.internal.feature.notification.domain.FCMService;
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl;
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper;
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory_Factory;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer_Factory;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint_Factory;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards_Factory;
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl;
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.user.di.UserComponent;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker;
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker_MembersInjector;
import com.zenvitec.booster.internal.library.imageloader.DefaultImageLoader;
import com.zenvitec.booster.internal.library.imageloader.DefaultImageLoader_Factory;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;
import com.zenvitec.booster.internal.library.imageloader.ImageLoaderModule_Companion_ProvidesPicassoFactory;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvideDefaultHeadersFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesBuzzBoosterApi$buzz_booster_releaseFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesGsonFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesHeaderInterceptorFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesOkHttpClientFactory;
import com.zenvitec.booster.internal.library.network.di.NetworkModule_Companion_ProvidesRetrofitFactory;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight;
import com.zenvitec.permission.BuzzPermission;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.AsyncSubject;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The raw Provider casts below let an implementation type's provider stand in for its interface
 * type, and Java would flag them as unchecked and raw; this annotation silences those warnings for
 * the whole class. The class is the root component: only builder() can create it, it keeps the
 * constructor inputs its create methods read later, and it wires every root provider once, so each
 * memoized binding lives as long as this object.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerBuzzBoosterComponent implements BuzzBoosterComponent {
    // Application Context from the builder, read directly by createIntentMapper, while factories
    // receive it through contextProvider.
    private final Context context;

    // App key as a plain String, passed straight to the view-source and in-app-message data
    // sources that this class constructs by hand; factory-built objects read it through
    // appKeyProvider instead.
    private final String appKey;

    // Config stream given unchanged to every InAppMessageActivity that a user component injects;
    // nothing in this class emits on it.
    private final AsyncSubject<BuzzBoosterConfig> configSubject;

    // Handed to the BI and user component builders so those nested classes can reach this root's
    // private provider fields and create methods.
    private final DaggerBuzzBoosterComponent self = this;

    // Shared by every factory that takes a Context, including the BI component's event database
    // factory.
    private Provider<Context> contextProvider;

    // Memoized, so the local config source, the campaign data sources, every LocalUserDataSource
    // and every skip service all receive the one SharedPreferences object this provider first
    // returns.
    private Provider<SharedPreferences> sharedPreferences;

    // One memoized Gson, passed to the Retrofit factory and to the local config and local campaign
    // data source factories.
    private Provider<Gson> gson;

    // Not wrapped in DoubleCheck, so this component keeps no single instance; only the config
    // repository factory receives it.
    private Provider<LocalBuzzBoosterConfigDataSource> localBuzzBoosterConfigDataSource;

    // Provider form of the same String held in appKey, for factories that take a Provider.
    private Provider<String> appKeyProvider;

    // Default headers built once from the Context; the header interceptor is created from this
    // provider, and the HTTP client from the interceptor.
    private Provider<Map<String, String>> headerMap;

    private Provider<Interceptor> headerInterceptor;

    private Provider<OkHttpClient> okHttpClient;

    // After construction the base URL exists only here; the Retrofit factory is its sole reader.
    private Provider<String> baseUrlProvider;

    private Provider<Retrofit> retrofit;

    // One API interface instance for the whole root: every remote data source and service takes
    // this provider, including the referral service built inside each referral component.
    private Provider<BuzzBoosterApi> buzzBoosterApi;

    private Provider<RemoteBuzzBoosterConfigDataSource> remoteBuzzBoosterConfigDataSource;

    // Unwrapped factory reached only through buzzBoosterConfigRepository, never used on its own.
    private Provider<BuzzBoosterConfigRepositoryImpl> buzzBoosterConfigRepositoryImpl;

    // The config repository under its interface type, memoized; both the fetchBuzzBoosterConfig
    // provider and createFetchBuzzBoosterConfig draw from it, so every config use case in the
    // graph shares one repository.
    private Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepository;

    // Memoized identifier built from the Context and passed, with the app key, into the remote
    // event data source.
    private Provider<String> uuid;

    private Provider<RemoteEventDataSourceImpl> remoteEventDataSourceImpl;

    // Memoized remote event source shared by the root event repository and by the repository
    // inside each BI component.
    private Provider<RemoteEventDataSource> remoteEventDataSource;

    // Root event storage; BI components open their own BIEventDatabase instead of using this one.
    private Provider<EventDatabaseImpl> eventDatabase;

    private Provider<LocalEventDataSource> localEventDataSource;

    private Provider<EventRepository> eventRepository;

    private Provider<EventSender> eventSender;

    // Single EventSender exposed as SendEventService; every SendEvent made by createSendEvent
    // wraps this same object.
    private Provider<SendEventService> sendEventService;

    private Provider<SentryLight> sentryLight;

    private Provider<NotificationSmallIconFactory> notificationSmallIconFactory;

    private Provider<BuzzPermission> buzzPermission;

    private Provider<NotificationRenderer> notificationRenderer;

    // Single NotificationRenderer exposed as MessageRenderer, given to the notification handler.
    private Provider<MessageRenderer> messageRenderer;

    private Provider<FCMServiceImpl> fcmServiceImpl;

    private Provider<FCMService> fcmService;

    private Provider<SendFCMToken> sendFcmToken;

    private Provider<IntentMapper> intentMapper;

    // Memoized handler, so BuzzBooster receives the same instance on every injection from this
    // component.
    private Provider<FCMNotificationHandler> fcmNotificationHandler;

    // One Picasso instance, wrapped by the image loader and also injected directly into
    // InAppMessageActivity.
    private Provider<Picasso> picasso;

    private Provider<DefaultImageLoader> defaultImageLoader;

    // Single DefaultImageLoader exposed as ImageLoader; every view, fragment and activity injected
    // with an image loader, across root and user components, receives this object.
    private Provider<ImageLoader> imageLoader;

    private Provider<RemoteCampaignDataSource> remoteCampaignDataSource;

    private Provider<LocalCampaignDataSource> localCampaignDataSource;

    // Unwrapped, so this component keeps no single campaign repository; user components cast it to
    // a raw Provider to build campaign use cases from it.
    private Provider<CampaignRepositoryImpl> campaignRepository;

    // Provider form of the config use case for user-level factories; the root's own injections
    // call createFetchBuzzBoosterConfig instead.
    private Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfig;

    private Provider<CampaignActionServiceImpl> campaignActionService;

    private Provider<RemotePointDataSource> remotePointDataSource;

    // Unwrapped point repository; user components build FetchPointUnit, FetchPoint and
    // redemption-history use cases from it.
    private Provider<PointRepositoryImpl> pointRepository;

    private Provider<GifticonServiceImpl> gifticonService;

    private Provider<MyRewardsServiceImpl> myRewardsServiceImpl;

    // Single MyRewardsServiceImpl exposed under its interface; FetchMyRewards in each user
    // component is built on it.
    private Provider<MyRewardsService> myRewardsService;

    // Private so only the builder, after checking that all four inputs are set, can construct a
    // root. Each builder call therefore yields a separate graph with its own singletons.
    private DaggerBuzzBoosterComponent(Context context, String appKey,
            String baseUrl,
            AsyncSubject<BuzzBoosterConfig> configRealtimeStream) {

        // Stored before initialize runs; the hand-written create methods and the
        // InAppMessageActivity injection read these fields later rather than any provider.
        this.appKey = appKey;
        this.context = context;
        this.configSubject = configRealtimeStream;
        // Runs inside the constructor, so every provider field is assigned before the component
        // can be handed to any caller.
        initialize(context, appKey, baseUrl, configRealtimeStream);

    }

    // Starts a new builder each call; two builds give two independent roots that share no memoized
    // objects.
    public static BuzzBoosterComponent.Builder builder() {
        return new BuzzBoosterComponentBuilder();
    }

    @Override
    public BoosterBIComponent.Builder biComponent() {
        // Each call returns a fresh builder, and each of its builds gives a BI component with its
        // own database and repository singletons while sharing this root's remote event source.
        return new BoosterBiComponentBuilder(self);
    }

    @Override
    public UserComponent.Builder userComponent() {
        // Returns a builder that still needs a user ID; the resulting user component reads this
        // root's shared repositories and services.
        return new UserComponentBuilder(self);
    }

    // Builds a new view-source repository over new remote and local data sources on every call;
    // only the floating button injection calls it, so each button gets its own repository.
    private CampaignViewSourceRepositoryImpl createCampaignViewSourceRepository() {
        return new CampaignViewSourceRepositoryImpl(
            createRemoteCampaignViewSourceDataSource(),
            createLocalCampaignViewSourceDataSource()
        );
    }

    // Wraps the memoized config repository in a new use case on each call; BuzzBooster,
    // PageNavigator and ExternalPointExchangeActivity each get their own wrapper around that same
    // repository.
    private FetchBuzzBoosterConfig createFetchBuzzBoosterConfig() {
        return new FetchBuzzBoosterConfig(
            buzzBoosterConfigRepository.get()
        );
    }

    // Fresh chain on each call: a new repository over a new remote data source, both backed by the
    // shared API singleton.
    private FetchInAppMessages createFetchInAppMessages() {
        return new FetchInAppMessages(
            createInAppMessageRepository()
        );
    }

    // Gives the navigator its own skip service and message fetcher; only the BuzzBooster injection
    // calls it.
    private InAppMessageNavigator createInAppMessageNavigator() {
        return new InAppMessageNavigator(
            createSkipInAppMessageService(),
            createFetchInAppMessages()
        );
    }

    private InAppMessageRepositoryImpl createInAppMessageRepository() {
        return new InAppMessageRepositoryImpl(
            createRemoteInAppMessageDataSource()
        );
    }

    // Reads the Context field directly instead of going through the intentMapper provider;
    // PageEntryView gets a new mapper from here on each injection, while the notification handler
    // is given the intentMapper factory.
    private IntentMapper createIntentMapper() {
        return new IntentMapper(
            context
        );
    }

    private LocalCampaignViewSourceDataSource createLocalCampaignViewSourceDataSource() {
        // New data source on each call, backed by the memoized SharedPreferences.
        return new LocalCampaignViewSourceDataSource(sharedPreferences.get());
    }

    // Called by every injection that sets a LocalUserDataSource, in root, user and referral
    // components alike; each target gets its own instance over the one SharedPreferences.
    private LocalUserDataSource createLocalUserDataSource() {
        return new LocalUserDataSource(
            sharedPreferences.get()
        );
    }

    // Builds the page navigator over a fresh config use case; only BuzzBooster receives it.
    private PageNavigator createPageNavigator() {
        return new PageNavigator(
            createFetchBuzzBoosterConfig()
        );
    }

    // Takes the app key from the plain field rather than from appKeyProvider; the value is the
    // same String either way.
    private RemoteCampaignViewSourceDataSource createRemoteCampaignViewSourceDataSource() {
        return new RemoteCampaignViewSourceDataSource(
            buzzBoosterApi.get(), 
            appKey
        );
    }

    // Like the view-source remote source, this reads the API singleton and the appKey field,
    // producing a new data source per call.
    private RemoteInAppMessageDataSource createRemoteInAppMessageDataSource() {
        return new RemoteInAppMessageDataSource(
            buzzBoosterApi.get(), 
            appKey
        );
    }

    // New SendEvent per call, always around the single SendEventService.
    private SendEvent createSendEvent() {
        return new SendEvent(
            sendEventService.get()
        );
    }

    // The in-app-message navigator and each InAppMessageActivity get separate skip service
    // instances, though all read and write the one SharedPreferences.
    private SkipInAppMessageService createSkipInAppMessageService() {
        return new SkipInAppMessageService(
            sharedPreferences.get()
        );
    }

    // Assigns providers in dependency order. Each factory's create call receives the current value
    // of the provider fields it depends on, so moving a line above the assignment of a field it
    // uses would hand that factory a null provider. DoubleCheck.provider memoizes with
    // double-checked locking, making that binding one instance per component; bindings left as
    // bare factories are not cached here.
    @SuppressWarnings("unchecked")
    private void initialize(final Context context, final String appKey,
            final String baseUrl,
            final AsyncSubject<BuzzBoosterConfig> configRealtimeStream) {
        // Created first because both the local config source and Retrofit take it.
        this.gson = DoubleCheck.provider(NetworkModule_Companion_ProvidesGsonFactory.create());
        // contextProvider wraps the same Context held in the context field. createIntentMapper
        // uses the field, the intentMapper provider uses contextProvider, and both see one object.
        this.contextProvider = InstanceFactory.create(context);
        // Needs contextProvider, so it follows that assignment; the local config and campaign
        // sources then need this provider.
        this.sharedPreferences = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory.create(contextProvider));
        this.localBuzzBoosterConfigDataSource = LocalBuzzBoosterConfigDataSource_Factory.create(gson, sharedPreferences);
        this.appKeyProvider = InstanceFactory.create(appKey);
        // Network chain: headers from the Context, then interceptor, client, Retrofit and API,
        // each step taking the provider assigned before it, so these lines cannot be reordered.
        this.headerMap = DoubleCheck.provider(NetworkModule_Companion_ProvideDefaultHeadersFactory.create(contextProvider));
        this.headerInterceptor = DoubleCheck.provider(NetworkModule_Companion_ProvidesHeaderInterceptorFactory.create(headerMap));
        this.okHttpClient = DoubleCheck.provider(NetworkModule_Companion_ProvidesOkHttpClientFactory.create(headerInterceptor));
        // Bound just before Retrofit, its only reader.
        this.baseUrlProvider = InstanceFactory.create(baseUrl);
        this.retrofit = DoubleCheck.provider(NetworkModule_Companion_ProvidesRetrofitFactory.create(gson, okHttpClient, baseUrlProvider));
        // Every remote data source and service below takes this provider, so it must be assigned
        // before them.
        this.buzzBoosterApi = DoubleCheck.provider(NetworkModule_Companion_ProvidesBuzzBoosterApi$buzz_booster_releaseFactory.create(retrofit));
        this.remoteBuzzBoosterConfigDataSource = RemoteBuzzBoosterConfigDataSource_Factory.create(appKeyProvider, buzzBoosterApi);
        this.buzzBoosterConfigRepositoryImpl = BuzzBoosterConfigRepositoryImpl_Factory.create(localBuzzBoosterConfigDataSource, remoteBuzzBoosterConfigDataSource);
        // The raw cast rebinds the implementation factory as the repository interface, and
        // DoubleCheck keeps a single repository behind every config use case.
        this.buzzBoosterConfigRepository = DoubleCheck.provider((Provider) buzzBoosterConfigRepositoryImpl);
        // The uuid provider is memoized, so the single remote event source and any other holder of
        // this provider see the same value.
        this.uuid = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory.create(contextProvider));
        this.remoteEventDataSourceImpl = RemoteEventDataSourceImpl_Factory.create(buzzBoosterApi, appKeyProvider, uuid);
        this.remoteEventDataSource = DoubleCheck.provider((Provider) remoteEventDataSourceImpl);
        // Root event storage is built database first, then the local source over it, then the
        // repository pairing remote and local sources.
        this.eventDatabase = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory.create(contextProvider));
        this.localEventDataSource = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory.create(eventDatabase));
        this.eventRepository = DoubleCheck.provider(BuzzBoosterModule_Companion_BindsEventRepositoryFactory.create(remoteEventDataSource, localEventDataSource));
        // The EventSender factory is wrapped on the next line as the single SendEventService.
        this.eventSender = EventSender_Factory.create(eventRepository);
        this.sendEventService = DoubleCheck.provider((Provider) eventSender);
        // Error tracker built once from the Context and injected only into BuzzBooster.
        this.sentryLight = DoubleCheck.provider(ErrorTrackerModule_Companion_ProvideErrorTrackerFactory.create(contextProvider));
        // The small-icon factory and the memoized permission helper feed NotificationRenderer,
        // which is then bound once as MessageRenderer.
        this.notificationSmallIconFactory = NotificationSmallIconFactory_Factory.create(contextProvider);
        this.buzzPermission = DoubleCheck.provider(BuzzBoosterModule_Companion_ProvidesBuzzPermissionFactory.create());
        this.notificationRenderer = NotificationRenderer_Factory.create(contextProvider, notificationSmallIconFactory, buzzPermission);
        this.messageRenderer = DoubleCheck.provider((Provider) notificationRenderer);
        // The FCM service is bound once under its interface; SendFCMToken stays unwrapped and is
        // built over it.
        this.fcmServiceImpl = FCMServiceImpl_Factory.create(buzzBoosterApi, appKeyProvider);
        this.fcmService = DoubleCheck.provider((Provider) fcmServiceImpl);
        this.sendFcmToken = SendFCMToken_Factory.create(fcmService);
        // Unwrapped mapper factory; the handler on the next line is memoized over the renderer,
        // token sender and this factory.
        this.intentMapper = IntentMapper_Factory.create(contextProvider);
        this.fcmNotificationHandler = DoubleCheck.provider(FCMNotificationHandler_Factory.create(messageRenderer, sendFcmToken, intentMapper));
        // Picasso is memoized from the Context, DefaultImageLoader wraps it, and the loader is
        // bound once as ImageLoader.
        this.picasso = DoubleCheck.provider(ImageLoaderModule_Companion_ProvidesPicassoFactory.create(contextProvider));
        this.defaultImageLoader = DefaultImageLoader_Factory.create(picasso);
        this.imageLoader = DoubleCheck.provider((Provider) defaultImageLoader);
        // The campaign, point, gifticon and reward bindings from here down are read only by user
        // components; no root injection uses them.
        this.remoteCampaignDataSource = RemoteCampaignDataSource_Factory.create(buzzBoosterApi, appKeyProvider);
        this.localCampaignDataSource = LocalCampaignDataSource_Factory.create(gson, sharedPreferences);
        this.campaignRepository = CampaignRepositoryImpl_Factory.create(remoteCampaignDataSource, localCampaignDataSource);
        // Distinct from createFetchBuzzBoosterConfig: this provider form feeds user-level
        // factories, and both draw from the same memoized repository.
        this.fetchBuzzBoosterConfig = FetchBuzzBoosterConfig_Factory.create(buzzBoosterConfigRepository);
        this.campaignActionService = CampaignActionServiceImpl_Factory.create(buzzBoosterApi);
        this.remotePointDataSource = RemotePointDataSource_Factory.create(buzzBoosterApi, appKeyProvider);
        this.pointRepository = PointRepositoryImpl_Factory.create(remotePointDataSource);
        // The gifticon mapper factory is created inline here, so no field holds it and nothing
        // else in the graph receives it.
        this.gifticonService = GifticonServiceImpl_Factory.create(buzzBoosterApi, GifticonModule_Companion_ProvidesGifticonMapperFactory.create(), appKeyProvider);
        this.myRewardsServiceImpl = MyRewardsServiceImpl_Factory.create(buzzBoosterApi, appKeyProvider);
        // Memoized, so every user component's FetchMyRewards shares one rewards service.
        this.myRewardsService = DoubleCheck.provider((Provider) myRewardsServiceImpl);
    }

    // Public entry points declared by BuzzBoosterComponent; each delegates to a private method
    // that sets the target's fields and returns it.
    @Override
    public void inject(BuzzBooster buzzBooster) {
        injectBuzzBooster(buzzBooster);
    }

    @Override
    public void inject(NotificationEntryActivity notificationEntryActivity) {
        injectNotificationEntryActivity(notificationEntryActivity);
    }

    @Override
    public void inject(AttendanceCampaignView attendanceCampaignView) {
        injectAttendanceCampaignView(attendanceCampaignView);
    }

    @Override
    public void inject(StampCampaignView stampCampaignView) {
        injectStampCampaignView(stampCampaignView);
    }

    @Override
    public void inject(CalendarCell calendarCell) {
        injectCalendarCell(calendarCell);
    }

    @Override
    public void inject(PageEntryView entryView) {
        injectPageEntryView(entryView);
    }

    @Override
    public void inject(BoxedInformationView boxedInformationView) {
        injectBoxedInformationView(boxedInformationView);
    }

    @Override
    public void inject(OptInMarketingCampaignView optInMarketingCampaignView) {
        injectOptInMarketingCampaignView(optInMarketingCampaignView);
    }

    @Override
    public void inject(CampaignResultView campaignResultView) {
        injectCampaignResultView(campaignResultView);
    }

    @Override
    public void inject(ImageComponentView imageComponentView) {
        injectImageComponentView(imageComponentView);
    }

    @Override
    public void inject(PopUpDialog popUpDialog) {
        injectPopUpDialog(popUpDialog);
    }

    @Override
    public void inject(GifticonActivity gifticonActivity) {
        injectGifticonActivity(gifticonActivity);
    }

    // Mixes shared and fresh objects: the error tracker and FCM handler are the component's single
    // instances, while the config use case, event sender, in-app navigator, user data source and
    // page navigator are built new for this call.
    private BuzzBooster injectBuzzBooster(BuzzBooster instance) {
        BuzzBooster_MembersInjector.injectFetchBuzzBoosterConfig(instance, createFetchBuzzBoosterConfig());
        BuzzBooster_MembersInjector.injectSendEvent(instance, createSendEvent());
        BuzzBooster_MembersInjector.injectErrorTracker(instance, sentryLight.get());
        BuzzBooster_MembersInjector.injectInAppMessageNavigator(instance, createInAppMessageNavigator());
        BuzzBooster_MembersInjector.injectFcmNotificationHandler(instance, fcmNotificationHandler.get());
        BuzzBooster_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
        BuzzBooster_MembersInjector.injectPageNavigator(instance, createPageNavigator());
        return instance;
    }

    private NotificationEntryActivity injectNotificationEntryActivity(
            NotificationEntryActivity instance) {
        // Only the user data source is set here; user and referral components set the same field
        // on their own activities through this injector.
        NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
        return instance;
    }

    // The attendance, stamp, calendar-cell, page-entry, boxed-information, opt-in, result,
    // image-component and pop-up injections all set the one shared ImageLoader, so images across
    // these views go through one loader.
    private AttendanceCampaignView injectAttendanceCampaignView(AttendanceCampaignView instance) {
        AttendanceCampaignView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private StampCampaignView injectStampCampaignView(StampCampaignView instance) {
        StampCampaignView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private CalendarCell injectCalendarCell(CalendarCell instance) {
        CalendarCell_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    // Besides the shared loader, receives a new IntentMapper built from the Context field.
    private PageEntryView injectPageEntryView(PageEntryView instance) {
        PageEntryView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        PageEntryView_MembersInjector.injectIntentMapper(instance, createIntentMapper());
        return instance;
    }

    private BoxedInformationView injectBoxedInformationView(BoxedInformationView instance) {
        BoxedInformationView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private OptInMarketingCampaignView injectOptInMarketingCampaignView(
            OptInMarketingCampaignView instance) {
        OptInMarketingCampaignView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private CampaignResultView injectCampaignResultView(CampaignResultView instance) {
        CampaignResultView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private ImageComponentView injectImageComponentView(ImageComponentView instance) {
        ImageComponentView_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    private PopUpDialog injectPopUpDialog(PopUpDialog instance) {
        PopUpDialog_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    // Sets the user data source through NotificationEntryActivity's injector, the same call the
    // activity injections in user and referral components make, then the shared image loader.
    private GifticonActivity injectGifticonActivity(GifticonActivity instance) {
        NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, createLocalUserDataSource());
        GifticonActivity_MembersInjector.injectImageLoader(instance, imageLoader.get());
        return instance;
    }

    // Collects the four root inputs. Each setter rejects null at once with a NullPointerException,
    // and build() rejects any input never set with an IllegalStateException.
    private static final class BuzzBoosterComponentBuilder implements BuzzBoosterComponent.Builder {
        private Context context;

        private String appKey;

        private String baseUrl;

        private AsyncSubject<BuzzBoosterConfig> configRealtimeStream;

        @Override
        public BuzzBoosterComponentBuilder applicationContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public BuzzBoosterComponentBuilder appKey(String appKey) {
            this.appKey = Preconditions.checkNotNull(appKey);
            return this;
        }

        @Override
        public BuzzBoosterComponentBuilder baseUrl(String baseUrl) {
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public BuzzBoosterComponentBuilder configRealtimeStream(
                AsyncSubject<BuzzBoosterConfig> configRealtimeStream) {
            this.configRealtimeStream = Preconditions.checkNotNull(configRealtimeStream);
            return this;
        }

        /**
         * Checks run in the order shown, so if several inputs are missing the error names Context
         * first; each successful build makes a separate root with separate singletons.
         */
        @Override
        public BuzzBoosterComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(appKey, String.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            Preconditions.checkBuilderRequirement(configRealtimeStream, AsyncSubject.class);
            return new DaggerBuzzBoosterComponent(context, appKey, baseUrl, configRealtimeStream);
        }
    }

    // Holds only the root; build() takes no further input and may be called repeatedly, each call
    // creating an independent BI component.
    private static final class BoosterBiComponentBuilder implements BoosterBIComponent.Builder {
        private final DaggerBuzzBoosterComponent component;

        private BoosterBiComponentBuilder(DaggerBuzzBoosterComponent component) {
            this.component = component;
        }

        @Override
        public BoosterBIComponent build() {
            return new BoosterBiComponentImpl(component);
        }
    }

    // BI event component. It memoizes its own database, local source and repository per instance
    // and borrows the root's Context provider and remote event source, so its repository pairs
    // that shared remote source with the BI local source instead of the root's local source.
    private static final class BoosterBiComponentImpl implements BoosterBIComponent {
        private final BoosterBiComponentImpl self = this;

        private final DaggerBuzzBoosterComponent component;

        private Provider<BIEventDatabase> biEventDatabase;

        private Provider<LocalEventDataSource> localEventDataSource;

        private Provider<EventRepository> eventRepository;

        private BoosterBiComponentImpl(DaggerBuzzBoosterComponent component) {

            this.component = component;
            initialize();

        }

        /**
         * New SendBIEvent per injection, each wrapping this component's single repository.
         */
        private SendBIEvent createSendBIEvent() {
            return new SendBIEvent(
                eventRepository.get()
            );
        }

        /**
         * Database, then local source, then repository: each line takes the provider assigned on
         * the line before, so the order is fixed.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.biEventDatabase = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory.create(component.contextProvider));
            this.localEventDataSource = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory.create(biEventDatabase));
            this.eventRepository = DoubleCheck.provider(BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory.create(component.remoteEventDataSource, localEventDataSource));
        }

        @Override
        public void inject(UserEventTracker userEventTracker) {
            injectUserEventTracker(userEventTracker);
        }

        private UserEventTracker injectUserEventTracker(UserEventTracker instance) {
            // Each UserEventTracker injected through this component gets its own SendBIEvent over
            // the shared BI repository.
            UserEventTracker_MembersInjector.injectSendBIEvent(instance, createSendBIEvent());
            return instance;
        }
    }

    // The user ID must be set before build(): a null ID throws NullPointerException in the setter,
    // and a missing one throws IllegalStateException in build().
    private static final class UserComponentBuilder implements UserComponent.Builder {
        private final DaggerBuzzBoosterComponent component;

        private String userId;

        private UserComponentBuilder(DaggerBuzzBoosterComponent component) {
            this.component = component;
        }

        @Override
        public UserComponentBuilder userId(String userId) {
            this.userId = Preconditions.checkNotNull(userId);
            return this;
        }

        @Override
        public UserComponent build() {
            Preconditions.checkBuilderRequirement(userId, String.class);
            return new UserComponentImpl(component, userId);
        }
    }

    // Per-user component built on the root's shared repositories and services. The campaign
    // navigator and the view-model factories are memoized per instance. For example, two
    // CampaignListFragments injected through one user component receive the same list factory,
    // while a fragment injected through a second user component receives a different one; all of
    // them still share the root's API, image loader and SharedPreferences.
    private static final class UserComponentImpl implements UserComponent {
        private final UserComponentImpl self = this;

        private final DaggerBuzzBoosterComponent component;

        /**
         * Plain string form, set directly on the floating button, the external point exchange
         * activity and the referral campaign view; factories use userIdProvider instead.
         */
        private final String userId;

        /**
         * Unwrapped; the navigator, the list view-model factory and each referral view-model
         * factory take this provider.
         */
        private Provider<FetchCampaigns> fetchCampaigns;

        /**
         * Also read by each referral component built from this user component, so referral view
         * models use this same ID.
         */
        private Provider<String> userIdProvider;

        private Provider<CampaignNavigator> campaignNavigator;

        private Provider<CampaignListViewModelFactory> campaignListViewModelFactory;

        private Provider<FetchCampaign> fetchCampaign;

        private Provider<UpdateCampaignPageState> updateCampaignPageState;

        private Provider<FetchCampaignPageState> fetchCampaignPageState;

        private Provider<FetchPointUnit> fetchPointUnit;

        private Provider<CampaignViewModelFactory> campaignViewModelFactory;

        private Provider<FetchPoint> fetchPoint;

        private Provider<PointViewModelFactory> pointViewModelFactory;

        private Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistories;

        private Provider<PointRedemptionHistoryViewModelFactory> pointRedemptionHistoryViewModelFactory;

        private Provider<FetchGifticons> fetchGifticons;

        private Provider<PublishGifticon> publishGifticon;

        /**
         * Read by the gifticon view-model factory and by every referral component made from this
         * user component.
         */
        private Provider<FetchBrandThemeColor> fetchBrandThemeColor;

        private Provider<GifticonViewModelFactory> gifticonViewModelFactory;

        private Provider<FetchMyRewards> fetchMyRewards;

        private Provider<MyRewardsViewModelFactory> myRewardsViewModelFactory;

        /**
         * Stores the root and the ID, then wires providers. referralComponent() hands out this
         * object only once construction has finished, so referral components see these fields
         * already set.
         */
        private UserComponentImpl(DaggerBuzzBoosterComponent component, String userId) {

            this.component = component;
            this.userId = userId;
            initialize(userId);

        }

        /**
         * The raw casts let providers of root implementation types serve where use cases take
         * other declared provider types. Order follows dependencies: fetchCampaigns and
         * userIdProvider precede the navigator and list factory, fetchPointUnit precedes both the
         * campaign and redemption-history factories, and the gifticon use cases and theme color
         * precede the gifticon factory.
         */
        @SuppressWarnings("unchecked")
        private void initialize(String userId) {
            this.fetchCampaigns = FetchCampaigns_Factory.create((Provider) component.campaignRepository);
            this.userIdProvider = InstanceFactory.create(userId);
            this.campaignNavigator = DoubleCheck.provider(CampaignNavigator_Factory.create(fetchCampaigns, component.fetchBuzzBoosterConfig, userIdProvider));
            this.campaignListViewModelFactory = DoubleCheck.provider(CampaignListViewModelFactory_Factory.create(fetchCampaigns, userIdProvider));
            this.fetchCampaign = DoubleCheck.provider(FetchCampaign_Factory.create((Provider) component.campaignRepository));
            this.updateCampaignPageState = UpdateCampaignPageState_Factory.create((Provider) component.campaignRepository);
            this.fetchCampaignPageState = FetchCampaignPageState_Factory.create((Provider) component.campaignRepository);
            this.fetchPointUnit = FetchPointUnit_Factory.create((Provider) component.pointRepository);
            // The campaign detail factory combines the memoized FetchCampaign, the root config use
            // case, the action service, page-state reader and writer, the point unit and the user
            // ID.
            this.campaignViewModelFactory = DoubleCheck.provider(CampaignViewModelFactory_Factory.create(fetchCampaign, component.fetchBuzzBoosterConfig, (Provider) component.campaignActionService, userIdProvider, updateCampaignPageState, fetchCampaignPageState, fetchPointUnit));
            this.fetchPoint = FetchPoint_Factory.create(component.fetchBuzzBoosterConfig, (Provider) component.pointRepository);
            this.pointViewModelFactory = DoubleCheck.provider(PointViewModelFactory_Factory.create(fetchPoint, userIdProvider));
            this.fetchPointRedemptionHistories = FetchPointRedemptionHistories_Factory.create((Provider) component.pointRepository);
            this.pointRedemptionHistoryViewModelFactory = DoubleCheck.provider(PointRedemptionHistoryViewModelFactory_Factory.create(fetchPointUnit, fetchPointRedemptionHistories, userIdProvider));
            this.fetchGifticons = FetchGifticons_Factory.create((Provider) component.gifticonService);
            this.publishGifticon = PublishGifticon_Factory.create((Provider) component.gifticonService);
            this.fetchBrandThemeColor = FetchBrandThemeColor_Factory.create(component.fetchBuzzBoosterConfig);
            this.gifticonViewModelFactory = DoubleCheck.provider(GifticonViewModelFactory_Factory.create(fetchGifticons, publishGifticon, fetchBrandThemeColor, userIdProvider));
            this.fetchMyRewards = FetchMyRewards_Factory.create(component.myRewardsService);
            this.myRewardsViewModelFactory = DoubleCheck.provider(MyRewardsViewModelFactory_Factory.create(component.fetchBuzzBoosterConfig, fetchMyRewards, userIdProvider));
        }

        @Override
        public ReferralComponent.Builder referralComponent() {
            // Each call returns a builder tied to this user component, so the referral view model
            // draws this user's ID, theme color and campaign list providers.
            return new ReferralComponentBuilder(component, self);
        }

        @Override
        public void inject(BuzzBoosterCampaign buzzBoosterCampaign) {
            injectBuzzBoosterCampaign(buzzBoosterCampaign);
        }

        @Override
        public void inject(CampaignEntryView campaignEntryView) {
            injectCampaignEntryView(campaignEntryView);
        }

        @Override
        public void inject(CampaignFloatingActionButton campaignFloatingActionButton) {
            injectCampaignFloatingActionButton(campaignFloatingActionButton);
        }

        @Override
        public void inject(CampaignListFragment campaignListFragment) {
            injectCampaignListFragment(campaignListFragment);
        }

        @Override
        public void inject(CampaignActivity campaignActivity) {
            injectCampaignActivity(campaignActivity);
        }

        @Override
        public void inject(InAppMessageActivity inAppMessageActivity) {
            injectInAppMessageActivity(inAppMessageActivity);
        }

        @Override
        public void inject(PointFragment pointFragment) {
            injectPointFragment(pointFragment);
        }

        @Override
        public void inject(PointRedemptionHistoryFragment pointRedemptionHistoryFragment) {
            injectPointRedemptionHistoryFragment(pointRedemptionHistoryFragment);
        }

        @Override
        public void inject(ExternalPointExchangeActivity externalPointExchangeActivity) {
            injectExternalPointExchangeActivity(externalPointExchangeActivity);
        }

        @Override
        public void inject(ReferralCampaignView referralCampaignView) {
            injectReferralCampaignView(referralCampaignView);
        }

        @Override
        public void inject(GifticonListFragment gifticonListFragment) {
            injectGifticonListFragment(gifticonListFragment);
        }

        @Override
        public void inject(MyRewardsFragment myRewardsFragment) {
            injectMyRewardsFragment(myRewardsFragment);
        }

        /**
         * Campaign entry points injected by this component share its single navigator.
         */
        private BuzzBoosterCampaign injectBuzzBoosterCampaign(BuzzBoosterCampaign instance) {
            BuzzBoosterCampaign_MembersInjector.injectCampaignNavigator(instance, campaignNavigator.get());
            return instance;
        }

        private CampaignEntryView injectCampaignEntryView(CampaignEntryView instance) {
            CampaignEntryView_MembersInjector.injectCampaignNavigator(instance, campaignNavigator.get());
            return instance;
        }

        /**
         * Sets the navigator through CampaignEntryView's injector, then the shared image loader, a
         * repository made fresh for this button, and the raw user ID.
         */
        private CampaignFloatingActionButton injectCampaignFloatingActionButton(
                CampaignFloatingActionButton instance) {
            CampaignEntryView_MembersInjector.injectCampaignNavigator(instance, campaignNavigator.get());
            CampaignFloatingActionButton_MembersInjector.injectImageLoader(instance, component.imageLoader.get());
            CampaignFloatingActionButton_MembersInjector.injectRepository(instance, component.createCampaignViewSourceRepository());
            CampaignFloatingActionButton_MembersInjector.injectUserId(instance, userId);
            return instance;
        }

        private CampaignListFragment injectCampaignListFragment(CampaignListFragment instance) {
            CampaignListFragment_MembersInjector.injectViewModelFactory(instance, campaignListViewModelFactory.get());
            CampaignListFragment_MembersInjector.injectImageLoader(instance, component.imageLoader.get());
            return instance;
        }

        private CampaignActivity injectCampaignActivity(CampaignActivity instance) {
            // Like the other activity injections, gets a new user data source from the root before
            // this user's memoized campaign view-model factory.
            NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, component.createLocalUserDataSource());
            CampaignActivity_MembersInjector.injectViewModelFactory(instance, campaignViewModelFactory.get());
            return instance;
        }

        /**
         * Combines both levels: a new user data source and skip service from the root, the root's
         * config stream and Picasso, and this user's memoized navigator.
         */
        private InAppMessageActivity injectInAppMessageActivity(InAppMessageActivity instance) {
            NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, component.createLocalUserDataSource());
            InAppMessageActivity_MembersInjector.injectConfigRealtimeStream(instance, component.configSubject);
            InAppMessageActivity_MembersInjector.injectSkipInAppMessageService(instance, component.createSkipInAppMessageService());
            InAppMessageActivity_MembersInjector.injectCampaignNavigator(instance, campaignNavigator.get());
            InAppMessageActivity_MembersInjector.injectPicasso(instance, component.picasso.get());
            return instance;
        }

        private PointFragment injectPointFragment(PointFragment instance) {
            PointFragment_MembersInjector.injectImageLoader(instance, component.imageLoader.get());
            PointFragment_MembersInjector.injectViewModelFactory(instance, pointViewModelFactory.get());
            return instance;
        }

        private PointRedemptionHistoryFragment injectPointRedemptionHistoryFragment(
                PointRedemptionHistoryFragment instance) {
            PointRedemptionHistoryFragment_MembersInjector.injectViewModelFactory(instance, pointRedemptionHistoryViewModelFactory.get());
            return instance;
        }

        /**
         * Gets a new config use case from the root rather than the fetchBuzzBoosterConfig
         * provider, plus the raw user ID string.
         */
        private ExternalPointExchangeActivity injectExternalPointExchangeActivity(
                ExternalPointExchangeActivity instance) {
            NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, component.createLocalUserDataSource());
            ExternalPointExchangeActivity_MembersInjector.injectUserId(instance, userId);
            ExternalPointExchangeActivity_MembersInjector.injectFetchBuzzBoosterConfig(instance, component.createFetchBuzzBoosterConfig());
            return instance;
        }

        private ReferralCampaignView injectReferralCampaignView(ReferralCampaignView instance) {
            ReferralCampaignView_MembersInjector.injectUserId(instance, userId);
            return instance;
        }

        private GifticonListFragment injectGifticonListFragment(GifticonListFragment instance) {
            GifticonListFragment_MembersInjector.injectViewModelFactory(instance, gifticonViewModelFactory.get());
            return instance;
        }

        private MyRewardsFragment injectMyRewardsFragment(MyRewardsFragment instance) {
            MyRewardsFragment_MembersInjector.injectViewModelFactory(instance, myRewardsViewModelFactory.get());
            return instance;
        }
    }

    // Carries both the root and the user component, since the referral component reads providers
    // from each.
    private static final class ReferralComponentBuilder implements ReferralComponent.Builder {
        private final DaggerBuzzBoosterComponent component;

        private final UserComponentImpl userComponent;

        private ReferralComponentBuilder(DaggerBuzzBoosterComponent component,
                UserComponentImpl userComponent) {
            this.component = component;
            this.userComponent = userComponent;
        }

        @Override
        public ReferralComponent build() {
            return new ReferralComponentImpl(component, userComponent);
        }
    }

    // Referral component. It memoizes its own referral service and the verify and authorize use
    // cases, and builds its view-model factory from those plus the parent user component's theme
    // color, campaign list and user ID providers.
    private static final class ReferralComponentImpl implements ReferralComponent {
        private final ReferralComponentImpl self = this;

        private final DaggerBuzzBoosterComponent component;

        private final UserComponentImpl userComponent;

        private Provider<ReferralServiceImpl> referralService;

        private Provider<VerifyReferral> verifyReferral;

        private Provider<AuthorizeReferral> authorizeReferral;

        private Provider<ReferralViewModelFactory> referralViewModelFactory;

        private ReferralComponentImpl(DaggerBuzzBoosterComponent component,
                UserComponentImpl userComponent) {

            this.component = component;
            this.userComponent = userComponent;
            initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The service is created first because both referral use cases take it, and the
            // view-model factory comes last because it takes both use cases.
            this.referralService = DoubleCheck.provider(ReferralServiceImpl_Factory.create(component.buzzBoosterApi));
            this.verifyReferral = DoubleCheck.provider(VerifyReferral_Factory.create(referralService));
            this.authorizeReferral = DoubleCheck.provider(AuthorizeReferral_Factory.create((Provider) referralService));
            this.referralViewModelFactory = DoubleCheck.provider(ReferralViewModelFactory_Factory.create(userComponent.fetchBrandThemeColor, userComponent.fetchCampaigns, verifyReferral, authorizeReferral, userComponent.userIdProvider));
        }

        @Override
        public void inject(ReferralActivity referralActivity) {
            injectReferralActivity(referralActivity);
        }

        /**
         * Sets a new user data source from the root, as the other activity injections do, then
         * this referral component's single view-model factory.
         */
        private ReferralActivity injectReferralActivity(ReferralActivity instance) {
            NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, component.createLocalUserDataSource());
            ReferralActivity_MembersInjector.injectViewModelFactory(instance, referralViewModelFactory.get());
            return instance;
        }
    }
}
