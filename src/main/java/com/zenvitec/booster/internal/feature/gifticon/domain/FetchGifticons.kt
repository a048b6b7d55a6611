/*
 * Use case that hands a user id to GifticonService.fetch and returns its Single of gifticons
 * unchanged, with no mapping or sorting of its own.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the user's gifticons.
 */
internal class FetchGifticons @Inject constructor(
    private val gifticonService: GifticonService,
) {
    operator fun invoke(userId: String): Single<List<Gifticon>> {
        return gifticonService.fetch(userId)
    }
}
