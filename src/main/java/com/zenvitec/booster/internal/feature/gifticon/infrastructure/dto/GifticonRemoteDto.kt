package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * state is one of "idle", "downloaded", "expired" or "used". imageUrl is set once downloaded.
 */
internal data class GifticonRemoteDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("tag_text")
    val tagText: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("image_url")
    val imageUrl: String?,
)
