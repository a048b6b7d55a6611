package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

@BuzzBoosterScope
class FCMNotificationHandler @Inject constructor(
    private val messageRenderer: MessageRenderer,
    private val sendFCMToken: SendFCMToken,
    private val intentMapper: IntentMapper
) {
    /**
     * A BehaviorSubject keeps the latest token, so a token set before the chain in init has
     * subscribed still reaches it, and combineLatest then keeps the latest one.
     */
    private val tokenSubject = BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * combineLatest emits nothing until both a token and a true login value have arrived. After
     * that, every new token or new true value sends again. A token set while no user is logged in
     * waits for the next login. A failed send is logged and does not end the chain.
     */
    init {
        // Sends the latest FCM token for the user once a user is logged in
        val disposable = Observable
            .combineLatest<String, Boolean, Pair<String, String?>>(
                tokenSubject
                    .subscribeOn(Schedulers.io()),
                BuzzBooster.isUserLoggedIn()
                    .filter { it }
                    .subscribeOn(Schedulers.io()),
                BiFunction { token, _ -> Pair(token, BuzzBooster.user?.userId) }
            )
            .subscribeOn(Schedulers.io())
            .flatMapMaybe { (token, userId) ->
                sendFCMToken(token, userId ?: return@flatMapMaybe Maybe.empty())
                    .toSingleDefault(Pair(token, userId))
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
                    .doOnError { BuzzLog.e(TAG, "FCM token sending failed", it) }
                    .onErrorComplete() }
            .subscribe({ (token, userId) ->
                BuzzLog.d(TAG, "FCM token sent. token: $token, userId: $userId")
            }, { BuzzLog.e(TAG, "FCM token sending failed", it) })
        disposables.add(disposable)
    }

    /**
     * The "BuzzBooster" extra marks a click not yet handled. handleBackgroundNotificationClick
     * removes it only after the activity has started.
     */
    fun hasUnhandledNotificationClick(activity: Activity): Boolean {
        val hasUnhandledNotificationClick = activity.intent.hasExtra("BuzzBooster")
        BuzzLog.d(TAG, "hasUnhandledNotificationClick: $hasUnhandledNotificationClick")
        return hasUnhandledNotificationClick
    }

    fun isBuzzBoosterNotification(map: Map<String, String>): Boolean {
        val isBuzzBoosterNotification = map.containsKey("BuzzBooster")
        BuzzLog.d(TAG, "isBuzzBoosterNotification: $isBuzzBoosterNotification")
        return isBuzzBoosterNotification
    }

    fun handleBackgroundNotificationClick(activity: Activity) {
        BuzzLog.d(TAG, "handleBackgroundNotificationClick(activity: Activity), activity:$activity")
        // Nothing happens when the extras map to no intent. If startActivity throws
        // ActivityNotFoundException, the marker extra stays, so the click still counts as
        // unhandled.
        intentMapper.getIntent { key -> activity.intent.getStringExtra(key) }
            ?.let { intent ->
                try {
                    activity.startActivity(intent)
                    activity.intent.removeExtra("BuzzBooster")
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e(TAG, "handleBackgroundNotificationClick: ActivityNotFoundException", e)
                }
            }
    }

    fun handleForegroundNotification(map: Map<String, String>) {
        BuzzLog.d(TAG, "handleForegroundNotification(map: Map<String, String>), map:$map")

        val id = map["id"]
        val title = map["title"]
        val body = map["body"]

        // All three keys are required. id must parse as an Int, or toInt throws
        // NumberFormatException. The action intent may be null and is passed on as is.
        if (id != null && title != null && body != null) {
            val message = Message(id.toInt(), title, body)
            val actionIntent = intentMapper.getIntent { key -> map[key] }

            messageRenderer.render(message, actionIntent)
        } else {
            BuzzLog.e(TAG, "handleForegroundNotification: invalid notification map: $map")
        }
    }

    fun setToken(token: String) {
        tokenSubject.onNext(token)
        BuzzLog.d(TAG, "FCM token is set: $token")
    }

    companion object {
        private const val TAG = "FCMNotificationHandler"
    }
}
