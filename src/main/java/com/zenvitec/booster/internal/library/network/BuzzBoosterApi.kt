/*
 * Declares the Retrofit endpoints the SDK calls on its backend. Each method becomes an HTTP
 * request whose relative path is resolved against the base URL that NetworkModule gives Retrofit,
 * and the shared OkHttp client adds the default headers to every request. Single methods emit the
 * Gson-parsed body once. Completable methods only signal success or failure. Most endpoints take
 * the app key in the path and a buid header. The referral and campaign-action calls instead take a
 * caller-supplied path.
 */
package com.zenvitec.booster.internal.library.network

import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignFabViewSourceResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResultDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResultDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageResponseDto
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMTokenDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRedemptionHistoryResponseDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointResponseDto
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsRemoteDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API for Buzz Booster backend
 */
internal interface BuzzBoosterApi {
    /**
     * Only the app key is needed here, so no buid header is sent.
     */
    @GET("sdk/{appKey}/config")
    fun fetchBuzzBoosterConfig(
        @Path("appKey") appKey: String,
    ): Single<BuzzBoosterConfigResponseDto>

    @GET("sdk/{appKey}/referral")
    fun fetchReferral(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<ReferralResponseDto>

    /**
     * encoded = true leaves slashes and percent escapes in authorizationUrl as given, so one
     * argument can hold a multi-segment path. Gson serializes the request DTO as the JSON body.
     */
    @POST("{authorizationUrl}")
    fun authorizeReferral(
        @Body referralAuthorizationRequestDto: ReferralAuthorizationRequestDto,
        @Path(value = "authorizationUrl", encoded = true) authorizationUrl: String,
    ): Single<ReferralAuthorizationResultDto>

    /**
     * Same pattern as authorizeReferral: an encoded caller-supplied path plus a JSON body from the
     * DTO.
     */
    @POST("{verificationUrl}")
    fun verifyReferral(
        @Body referralVerificationRequestDto: ReferralVerificationRequestDto,
        @Path(value = "verificationUrl", encoded = true) verificationUrl: String,
    ): Single<ReferralVerificationResultDto>

    /**
     * The body is a raw Gson JsonObject, so the caller builds the event's shape rather than a DTO.
     * The Completable finishes without reading a body on a 2xx reply.
     */
    @POST("sdk/{appKey}/event")
    fun sendEvent(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body jsonObject: JsonObject,
        @Path("appKey") appKey: String,
    ): Completable

    /**
     * Batch form of sendEvent, in which the JsonArray carries several event objects in a single
     * POST.
     */
    @POST("sdk/{appKey}/events")
    fun sendEvents(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body jsonArray: JsonArray,
        @Path("appKey") appKey: String,
    ): Completable

    /**
     * Sends the FCMTokenDto as the JSON body, tied to the user by the buid header.
     */
    @POST("sdk/{appKey}/token")
    fun sendToken(
        @Body fcmTokenDto: FCMTokenDto,
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Completable

    @GET("sdk/{appKey}/campaigns")
    fun fetchCampaigns(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<List<CampaignResponseDto>>

    /**
     * campaignId is not marked encoded, so Retrofit percent-encodes it and a slash inside it stays
     * within one path segment.
     */
    @GET("sdk/{appKey}/campaigns/{campaignId}")
    fun fetchCampaign(
        @Path("appKey") appKey: String,
        @Path("campaignId") campaignId: String,
        @Header("buid") buid: String,
    ): Single<CampaignResponseDto>

    @GET("sdk/{appKey}/fab")
    fun fetchFabViewSource(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<CampaignFabViewSourceResponseDto>

    @GET("sdk/{appKey}/pointsystem/my-point")
    fun fetchPoint(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<PointResponseDto>

    /**
     * page is appended as a query parameter; for example, page 2 requests
     * sdk/{appKey}/pointsystem/point-redemption-history?page=2.
     */
    @GET("sdk/{appKey}/pointsystem/point-redemption-history")
    fun fetchPointRedemptionHistories(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
        @Query("page") page: Int,
    ): Single<List<PointRedemptionHistoryResponseDto>>

    @GET("sdk/{appKey}/gifticons")
    fun fetchGifticons(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Single<List<GifticonRemoteDto>>

    /**
     * Unlike fetchGifticons this is a POST with a PublishGifticonRequestDto body, yet it answers
     * with the same list type.
     */
    @POST("sdk/{appKey}/gifticons/download")
    fun publishGifticon(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
        @Body publishGifticonRequestDto: PublishGifticonRequestDto,
    ): Single<List<GifticonRemoteDto>>

    /**
     * A GET on an encoded caller-supplied path that also carries buid, answered with a
     * CampaignPageResponseDto.
     */
    @GET("{actionUrl}")
    fun sendCampaignAction(
        @Path(value = "actionUrl", encoded = true) actionUrl: String,
        @Header("buid") buid: String,
    ): Single<CampaignPageResponseDto>

    @GET("sdk/{appKey}/my-rewards")
    fun fetchMyRewards(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Single<MyRewardsRemoteDto>

    /**
     * Returns the banner messages in one InAppMessageResponseDto rather than a list.
     */
    @GET("sdk/{appKey}/in-app-message/banner")
    fun fetchInAppMessages(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<InAppMessageResponseDto>
}
