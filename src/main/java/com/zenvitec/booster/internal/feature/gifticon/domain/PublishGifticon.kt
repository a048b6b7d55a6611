package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single
import javax.inject.Inject

/**
 * Publishes one gifticon of the user and returns the updated list.
 */
internal class PublishGifticon @Inject constructor(
    private val gifticonService: GifticonService,
) {
    operator fun invoke(userId: String, gifticonId: String): Single<List<Gifticon>> {
        return gifticonService.publish(gifticonId = gifticonId, userId = userId)
    }
}
