/*
 * Acts as the SDK entry point, held as a process-wide singleton created by init. Construction
 * builds the Dagger graph, injects the fields below and starts one remote config fetch on the io
 * scheduler, publishing the result into configStream. Each sendEvent call waits on that stream and
 * drops the event when the config disables the SDK. setUser builds or discards the per-user
 * components and campaign state kept in the companion. Notification entry points forward to the
 * injected handler and only log a warning while no instance exists.
 */
package com.zenvitec.booster.external

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.SendEvent
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.zenvitec.booster.internal.feature.user.domain.SetUserProfileEventValuesKey
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.library.log.LogMessage
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.network.ServerMutator
import com.zenvitec.booster.internal.library.sentrylight.SentryLight

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.json.JSONObject

@BuzzBoosterScope
class BuzzBooster private constructor(context: Context, private val config: BuzzBoosterConfig) {
    /**
     * AsyncSubject delivers only its final value, and only after onComplete, so sendEvent
     * subscriptions made before or after the fetch both receive the same single config; if the
     * fetch errors, the error is only logged and this subject never emits.
     */
    private val configStream =
        AsyncSubject.create<com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig>()
    /**
     * Shared by the JSONObject overload of sendEvent and by dispatchEvent, which maps values a
     * second time before building the Event.
     */
    private val eventValueMapper: EventValueMapper = EventValueMapper()
    /**
     * Holds the config fetch and every sendEvent subscription so that destroy can dispose the ones
     * still waiting for the config.
     */
    private val disposables = CompositeDisposable()

    /**
     * All lateinit fields are filled by buzzBoosterComponent.inject in initComponents; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var errorTracker: SentryLight

    @Inject
    internal lateinit var localUserDataSource: LocalUserDataSource

    @Inject
    internal lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig

    @Inject
    internal lateinit var sendEvent: SendEvent

    @Inject
    internal lateinit var inAppMessageNavigator: InAppMessageNavigator

    @Inject
    internal lateinit var fcmNotificationHandler: FCMNotificationHandler

    @Inject
    internal lateinit var pageNavigator: PageNavigator

    init {
        // Must run first, because it injects fetchBuzzBoosterConfig, used just below, and hands
        // configStream to the component.
        initComponents(context)

        // Request Config and distribute the value
        val configDisposable =
            fetchBuzzBoosterConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // onNext must come before onComplete; AsyncSubject emits nothing to
                        // subscribers until it completes.
                        configStream.onNext(it)
                        configStream.onComplete()
                    },
                    { BuzzLog.e(TAG, it) }
                )
        disposables.add(configDisposable)
    }

    fun finishActivity(
        context: Context,
        tag: BuzzBoosterActivityTag,
    ) {
        // The tag travels as an extra, so any receiver registered for this action can decide which
        // screen to close.
        val intent = Intent(INTENT_ACTION_FINISH_ACTIVITY)
        intent.putExtra(INTENT_EXTRA_NAME_BUZZ_BOOSTER_ACTIVITY, tag)
        context.sendBroadcast(intent)
    }

    fun removeOptInMarketingCampaignMoveButtonClickListener() {
        BuzzBoosterCampaign.removeOptInMarketingCampaignMoveButtonClickListener()
    }

    fun removeUserEventListener() {
        UserEventTracker.listener = null
    }

    fun sendEvent(name: String) {
        return sendEvent(name, emptyMap())
    }

    fun sendEvent(
        name: String,
        values: Map<String, Any>,
    ) {
        // With sdkEnable false, the filter drops the config and the subscription completes without
        // sending. Events sent before the config arrives are held and dispatched once the fetch
        // completes.
        val disposable =
            configStream
                .filter { isSdkEnabled(it) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { dispatchEvent(name, this, values, it) },
                    { logSendEventError(it) },
                )

        disposables.add(disposable)
    }

    fun setOptInMarketingCampaignMoveButtonClickListener(listener: OptInMarketingCampaignMoveButtonClickListener) {
        BuzzBoosterCampaign.setOptInMarketingCampaignMoveButtonClickListener(listener)
    }

    fun setUserEventListener(listener: UserEventListener) {
        UserEventTracker.listener = listener
    }

    fun showCampaign(
        activity: Activity,
        campaignId: String,
    ) {
        BuzzBoosterCampaign.showCampaign(activity, campaignId)
    }

    fun showCampaign(
        activity: Activity,
        campaignType: CampaignType,
    ) {
        BuzzBoosterCampaign.showCampaign(activity, campaignType)
    }

    fun showHome(activity: Activity) {
        BuzzBoosterCampaign.showCampaign(activity)
    }

    fun showInAppMessage(activity: Activity) {
        // user is the companion field written by setUser, so this only works after a non-null
        // setUser; otherwise it just logs a warning.
        user?.let {
            inAppMessageNavigator.navigate(activity, it.userId)
        } ?: BuzzLog.w(TAG, "User is not initialized. Call BuzzBooster.setUser(user:)")
    }

    fun showNaverPayExchange(activity: Activity) {
        ExternalPointExchangeActivity.startActivity(activity)
    }

    fun showPage(
        activity: Activity,
        pageId: String,
    ) {
        pageNavigator.navigate(activity, pageId)
    }

    fun sendEvent(
        name: String,
        values: JSONObject,
    ) {
        // JSON values are converted to a map here, and dispatchEvent runs that map through the
        // same mapper again.
        sendEvent(name, eventValueMapper.eventValuesFrom(values))
    }

    private fun initComponents(context: Context) {
        val baseUrl = ServerMutator.getUrl(context)

        // Stored in the companion rather than on the instance, so setUser always builds user
        // components from the graph of the most recent init; calling setUser before any init
        // throws, because the field is lateinit.
        buzzBoosterComponent =
            DaggerBuzzBoosterComponent
                .builder()
                .applicationContext(context)
                .appKey(config.appKey)
                .baseUrl(baseUrl)
                .configRealtimeStream(configStream)
                .build()
        buzzBoosterComponent.inject(this)

        // Gives the tracker the same graph; the listener set by setUserEventListener is kept on
        // the tracker object, not on this instance.
        UserEventTracker.init(buzzBoosterComponent)
    }

    companion object {
        private const val TAG = "BuzzBooster"
        private const val INTENT_ACTION_FINISH_ACTIVITY = "BUZZ_BOOSTER_FINISH_ACTIVITY"
        private const val INTENT_EXTRA_NAME_BUZZ_BOOSTER_ACTIVITY = "BUZZ_BOOSTER_ACTIVITY"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BuzzBooster? = null

        // For user
        private val loggedInSubject = BehaviorSubject.createDefault(false)

        @SuppressLint("StaticFieldLeak")
        internal lateinit var buzzBoosterComponent: BuzzBoosterComponent
        internal var userComponent: UserComponent? = null
        internal var referralComponent: ReferralComponent? = null
        internal var user: BuzzBoosterUser? = null

        @JvmStatic
        internal fun isUserLoggedIn(): Observable<Boolean> = loggedInSubject

        @JvmStatic
        fun destroy() {
            // Disposes subscriptions still waiting for the config; user, userComponent and
            // buzzBoosterComponent in the companion are left as they are.
            instance?.disposables?.clear()
            instance = null
        }

        @JvmStatic
        fun getInstance(): BuzzBooster {
            return instance ?: throw RuntimeException("BuzzBooster is not initialized")
        }

        @JvmStatic
        fun handleNotification(activity: Activity) {
            instance?.fcmNotificationHandler?.handleBackgroundNotificationClick(activity)
                ?: BuzzLog.w(TAG, LogMessage.nullSDKInstance())
        }

        @JvmStatic
        fun handleNotification(map: Map<String, String>) {
            instance?.fcmNotificationHandler?.handleForegroundNotification(map)
                ?: BuzzLog.w(TAG, LogMessage.nullSDKInstance())
        }

        @JvmStatic
        fun hasUnhandledNotificationClick(activity: Activity): Boolean {
            // Returns false when init has not run or destroy has cleared the instance.
            return instance?.fcmNotificationHandler?.hasUnhandledNotificationClick(activity)
                ?: run {
                    BuzzLog.w(TAG, LogMessage.nullSDKInstance())
                    false
                }
        }

        @JvmStatic
        fun init(
            context: Context,
            buzzBoosterConfig: BuzzBoosterConfig,
        ) {
            // Logging is switched off on every init, before the instance is built.
            BuzzLog.isEnabled = false
            // The constructor runs inside the lock, so concurrent init calls build one after
            // another; a later call replaces the instance without clearing the earlier one's
            // disposables.
            synchronized(this) {
                instance = BuzzBooster(context, buzzBoosterConfig)
            }
        }

        @JvmStatic
        fun isBuzzBoosterNotification(map: Map<String, String>): Boolean {
            return instance?.fcmNotificationHandler?.isBuzzBoosterNotification(map)
                ?: run {
                    BuzzLog.w(TAG, LogMessage.nullSDKInstance())
                    false
                }
        }

        fun setFCMToken(token: String) {
            instance?.fcmNotificationHandler?.setToken(token)
                ?: BuzzLog.w(TAG, LogMessage.nullSDKInstance())
        }

        @JvmStatic
        fun setUser(user: BuzzBoosterUser?) {
            this.user = user

            // A null user means logout: it emits false, tears down campaign state, drops both
            // user-scoped components and clears the error tracker's user id.
            if (user == null) {
                loggedInSubject.onNext(false)
                destroyCampaign()

                userComponent = null
                referralComponent = null
                instance?.errorTracker?.setUserId(null)

                BuzzLog.d(TAG, "setUser(null) and destroy user related components")
            } else {
                loggedInSubject.onNext(true)

                // The user id is bound into the component here, so a new setUser with a different
                // id rebuilds both user-scoped components.
                userComponent = buzzBoosterComponent
                    .userComponent()
                    .userId(user.userId)
                    .build()
                // The referral component is derived from the user component just built, so the
                // order of these two steps matters.
                referralComponent = userComponent!!
                    .referralComponent()
                    .build()
                initCampaign(userComponent!!)
                // The profile event is queued before the local store is updated; it is sent only
                // after the config arrives and only if the SDK is enabled.
                sendUserProfile(user)
                instance?.localUserDataSource?.setUser(user)
                instance?.errorTracker?.setUserId(user.userId)

                BuzzLog.d(TAG, "setUser($user) and initialized user related components")
            }
        }

        private fun logSendEventError(throwable: Throwable) {
            BuzzLog.e(TAG, throwable)
        }

        private fun isSdkEnabled(config: com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig): Boolean {
            return config.sdkEnable
        }

        private fun dispatchEvent(
            name: String,
            buzzBooster: BuzzBooster,
            values: Map<String, Any>,
            config: com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig?,
        ) {
            // user is read at dispatch time, not when sendEvent was called, so an event queued
            // before the config arrives carries whichever user is set at that point, or a null id.
            val event = Event(user?.userId, name, buzzBooster.eventValueMapper.eventValuesFrom(values))
            buzzBooster.sendEvent.invoke(event)
            BuzzLog.d(TAG, "sendEvent: $event")
        }

        private fun sendUserProfile(user: BuzzBoosterUser) {
            // Works on a copy of the user properties. For example, properties {"tier":"gold"} with
            // isOptInToMarketing true become {"tier":"gold", <opt-in key>:"true"}; with a null
            // opt-in flag, only the properties are sent.
            val eventValues = user.properties.toMutableMap()
            if (user.isOptInToMarketing != null) {
                eventValues[SetUserProfileEventValuesKey.OPT_IN_MARKETING.key] = user.isOptInToMarketing.toString()
            }
            // Does nothing when no instance exists, so a user set before init sends no profile
            // event.
            instance?.sendEvent("bb_set_user_profile", eventValues)
        }

        private fun initCampaign(userComponent: UserComponent) {
            BuzzBoosterCampaign.init(userComponent)
        }

        private fun destroyCampaign() {
            BuzzBoosterCampaign.destroy()
        }
    }
}
