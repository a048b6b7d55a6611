/*
 * Fetches and publishes gifticons for a user through the network API, sending the injected app key
 * and the user id as buid on every call. Both calls turn the API's list of remote DTOs into sorted
 * domain entities through GifticonMapper. Callers therefore always get a whole ordered list, never
 * a single item.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class GifticonServiceImpl @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    private val gifticonMapper: GifticonMapper,
    @AppKey private val appKey: String,
) : GifticonService {
    override fun fetch(userId: String): Single<List<Gifticon>> {
        return boosterApi.fetchGifticons(buid = userId, appKey = appKey)
            .map { gifticonMapper.toEntities(it) }
    }

    /**
     * The publish response is mapped the same way as in fetch. The result is the whole list the
     * API returns, not only the gifticon that was just published, so a caller can replace its list
     * with it.
     */
    override fun publish(gifticonId: String, userId: String): Single<List<Gifticon>> {
        val requestDto = PublishGifticonRequestDto(
            gifticonId = gifticonId
        )

        return boosterApi.publishGifticon(
            publishGifticonRequestDto = requestDto,
            buid = userId,
            appKey = appKey
        ).map {
            gifticonMapper.toEntities(it)
        }
    }
}
