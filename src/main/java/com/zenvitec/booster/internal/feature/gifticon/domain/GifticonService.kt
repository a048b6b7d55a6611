package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal interface GifticonService {
    fun fetch(userId: String): Single<List<Gifticon>>

    /**
     * Returns the user's whole gifticon list after publishing.
     */
    fun publish(gifticonId: String, userId: String): Single<List<Gifticon>>
}
