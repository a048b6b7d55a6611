/*
 * Converts remote gifticon DTOs into domain Gifticon entities. For each one it reformats the date
 * and turns the state string into a State value.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.zenvitec.booster.internal.library.date.toKoKRRepresentation

internal class GifticonMapper {
    /**
     * sorted() uses Gifticon's natural ordering, so Gifticon must be Comparable. An empty input
     * gives an empty list.
     */
    fun toEntities(gifticonRemoteDtos: List<GifticonRemoteDto>): List<Gifticon> {
        return gifticonRemoteDtos
            .map { toEntity(it) }
            .sorted()
    }

    fun toEntity(dto: GifticonRemoteDto): Gifticon {
        return Gifticon(
            id = dto.id,
            tagText = dto.tagText,
            title = dto.title,
            date = dto.date.toDateWithoutTimezone().toKoKRRepresentation(),
            state = when (dto.state) {
                "idle" -> Gifticon.State.Idle
                "downloaded" -> Gifticon.State.Published(dto.imageUrl ?: "")
                "expired" -> Gifticon.State.Expired
                "used" -> Gifticon.State.Used
                else -> Gifticon.State.Canceled
            },
        )
    }
}
