package com.zenvitec.booster.internal.feature.notification.domain

import io.reactivex.Completable
import javax.inject.Inject

/**
 * Registers the FCM token for the user, so the server can push to this device.
 */
class SendFCMToken @Inject constructor(
    private val fcmService: FCMService,
) {
    operator fun invoke(token: String, userId: String): Completable {
        return fcmService.sendToken(token, userId)
    }
}
