/*
 * Uploads a push token by calling the Booster API with the token wrapped in FCMTokenDto, the user
 * id sent as buid, and the app key injected under the AppKey qualifier.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Completable
import javax.inject.Inject

internal class FCMServiceImpl @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) : FCMService {
    override fun sendToken(token: String, userId: String): Completable {
        return boosterApi.sendToken(
            fcmTokenDto = FCMTokenDto(token = token),
            buid = userId,
            appKey = appKey,
        )
    }
}
