/*
 * Converts a campaign page response into a CampaignDetails model, with one public method per kind
 * of page. Most methods read the JSON string in pageDetails with a new Gson on each call. The
 * attendance, opt-in and referral methods read that same string twice: once as
 * CampaignAssetsResponseDto for colors and once as the page's own DTO. The modular method instead
 * reads modularPageDetails, walks the layout's componentOrder to build a component list with
 * optional spacers, and derives a sub-type from the components it found. Pages that parse no asset
 * DTO get CampaignAssets.default, and the private helpers turn date strings, two-part descriptions
 * and layout names into model values.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.AttendanceCampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.CampaignAssetsResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.CampaignResultResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.ModularPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.OptInMarketingCampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.ReferralCampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto.StampCampaignResponseDto
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.google.gson.Gson

/**
 * Keeps no fields, so each result depends only on the argument, and calls may be made in any order
 * on one instance.
 */
internal class CampaignDetailsMapper {

    fun fromAttendanceCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        // The asset DTO is read from the same pageDetails JSON as the attendance DTO below; it
        // comes first because the action's color is taken from its primaryColor.
        val assetDto = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            CampaignAssetsResponseDto::class.java
        )
        val assets = assetDto.toModel()

        val campaign = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            AttendanceCampaignResponseDto::class.java
        )
        val pageId = campaignPageResponseDto.pageId
        val toolbar = ToolbarComponent(campaign.toolbarText)
        val info = CampaignInfo(
            firstTitle = campaign.firstTitle,
            secondTitle = campaign.secondTitle,
            guideMessage = campaign.guideMessage,
        )
        val imageUrl = campaign.imageUrl
        // Visibility is always true here, unlike the opt-in page. The button URL loses its first
        // character, e.g. "/check" becomes "check", and an empty URL stays empty.
        val action = CampaignAction(
            text = campaign.buttonText,
            enable = campaign.buttonEnable,
            actionUrl = campaign.buttonUrl.removeFirstCharacter(),
            statusMessage = campaign.statusMessage,
            visibility = true,
            color = assets.primaryColor,
        )

        // When CalendarDate.of gives null for the response's today value, the current date is used
        // instead. Attended dates fill the first highlight and highlightedDate fills the second,
        // each dropping entries that fail to parse.
        val calendar = Calendar(
            today = CalendarDate.of(campaign.today) ?: CalendarDate.getToday(),
            calendarDescription = toCalendarDescription(campaign.calendarDescription),
            firstHighlightedDate = parseCalendarDates(campaign.attendedDate),
            secondHighlightedDate = parseCalendarDates(campaign.highlightedDate),
            highlightIconUrl = campaign.highlightIconUrl
        )
        // A notice is always built here, whereas the stamp, result and opt-in pages leave it null
        // when the response has none.
        val notice = Notice(campaign.notice)
        // Stays null when the response carries no reward message.
        val rewardMessage = campaign.rewardMessage?.toModel()
        val attendanceCampaignComponent = AttendanceCampaignComponent(
            campaignInfo = info,
            imageUrl = imageUrl,
            action = action,
            calendar = calendar,
            notice = notice,
            rewardMessage = rewardMessage,
        )

        return CampaignDetails(
            id = pageId,
            type = CampaignType.Attendance(
                component = attendanceCampaignComponent
            ),
            toolbar = toolbar,
            assets = assets,
        )
    }

    /**
     * Reads only the stamp DTO; no asset DTO is parsed, so assets are the defaults, and the
     * toolbar shows mainTitle.
     */
    fun fromStampCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val campaign = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            StampCampaignResponseDto::class.java
        )
        val pageId = campaignPageResponseDto.pageId
        val toolbar = ToolbarComponent(campaign.mainTitle)
        val assets = CampaignAssets.default

        // Null titles and a null guide message become empty strings. Mission ids are list
        // positions, so three missions get ids 0, 1 and 2 in response order. Layout names become
        // Component values through toComponents, and a missing notice leaves notice null.
        val stampCampaignComponent = StampCampaignComponent(
            campaignInfo = CampaignInfo(
                firstTitle = campaign.firstTitle.orEmpty(),
                secondTitle = campaign.secondTitle.orEmpty(),
                guideMessage = campaign.guideMessage.orEmpty(),
            ),
            mainImageUrl = campaign.mainImageUrl,
            subImageUrl = campaign.subImageUrl,
            missions = campaign.stamp.missions.mapIndexed { index, mission ->
                StampCampaignComponent.Mission(
                    id = index,
                    name = mission.name,
                    iconUrl = mission.iconUrl
                )
            },
            columnCount = campaign.stamp.columnCount,
            notice = campaign.notice?.let { Notice(it) },
            components = toComponents(campaign.layout.componentOrder),
        )

        return CampaignDetails(
            id = pageId,
            type = CampaignType.Stamp(
                component = stampCampaignComponent
            ),
            toolbar = toolbar,
            assets = assets,
        )
    }

    // Dates that cannot be parsed are skipped
    private fun parseCalendarDates(calendarDates: List<String>): List<CalendarDate> {
        return calendarDates.mapNotNull { strDate ->
            CalendarDate.of(strDate)
        }
    }

    /**
     * Parses pageDetails once as the result DTO; notice and popUp stay null when absent, and
     * assets are the defaults.
     */
    fun fromCampaignResultPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val campaignResultResponseDto = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            CampaignResultResponseDto::class.java
        )
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Result(
                component = CampaignResultComponent(
                    imageUrl = campaignResultResponseDto.imageUrl,
                    body = campaignResultResponseDto.body,
                    notice = campaignResultResponseDto.notice?.let { Notice(it) },
                    popUp = campaignResultResponseDto.popUp?.toModel(),
                )
            ),
            assets = CampaignAssets.default,
            toolbar = ToolbarComponent(
                text = campaignResultResponseDto.toolbarText,
            ),
        )
    }

    /**
     * Parses nothing: the raw pageType is kept inside the Deprecated type, with default assets and
     * a fixed toolbar text.
     */
    fun fromDeprecatedCampaign(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Deprecated(
                type = campaignPageResponseDto.pageType,
            ),
            assets = CampaignAssets.default,
            toolbar = ToolbarComponent(
                text = "이벤트",
            ),
        )
    }

    /**
     * Parses nothing; the result has only the page id, default assets and a null toolbar.
     */
    fun fromUnknownCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Unknown,
            assets = CampaignAssets.default,
            toolbar = null,
        )
    }

    /**
     * Uses the list only when it has exactly two entries, e.g. ["Day", "3"] gives leading "Day"
     * and trailing "3". An empty list, or one with three entries, gives two empty texts.
     */
    private fun toCalendarDescription(calendarDescription: List<String>): CalendarDescription {
        return if (calendarDescription.size == 2) {
            CalendarDescription(
                leadingText = calendarDescription[0],
                trailingText = calendarDescription[1],
            )
        } else {
            CalendarDescription(
                leadingText = "",
                trailingText = "",
            )
        }
    }

    /**
     * Unlike the other methods, this reads modularPageDetails, not pageDetails.
     */
    fun fromModularPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val modularPageResponseDto = Gson().fromJson(
            campaignPageResponseDto.modularPageDetails,
            ModularPageResponseDto::class.java
        )

        // Entries are consumed by removeFirstOrNull during the loop below, so this map is used up
        // as components are placed and is not read afterwards.
        val mapOfComponentNameToDto = modularPageResponseDto.mapOfComponentNameToComponents()

        val campaignComponentList = mutableListOf<CampaignComponent>()
        val componentOrder = modularPageResponseDto.pageConfig.layout.componentOrder
        // Set whenever a mapped component is a WebComponent; only whether it is null matters, for
        // choosing the Web type below.
        var webComponent: WebComponent? = null

        // Each lookup removes one entry from that name's list, so a name that repeats in the order
        // takes the next entry each time. A name with no entry, or none left, becomes
        // UnknownCampaignComponent.
        componentOrder.forEachIndexed { position, componentName ->
            val campaignComponent = when (val componentDto =
                mapOfComponentNameToDto[componentName]?.removeFirstOrNull()
            ) {
                null -> UnknownCampaignComponent
                else -> {
                    // Each DTO turns itself into a CampaignComponent, and any web component is
                    // noted as a side effect.
                    componentDto.toModel().also {
                        if (it is WebComponent) {
                            webComponent = it
                        }
                    }
                }
            }

            // The spacer height is the one given for this position in componentOrder, so a repeated
            // name takes its own height.
            // A blank spacer precedes the component when a height is given for its position
            if (!modularPageResponseDto.blankComponentsHeight.isNullOrEmpty() &&
                modularPageResponseDto.blankComponentsHeight.size > position
            ) {
                // For example, order [a, b, c] with heights [16, 0] yields spacer 16, a, spacer 0,
                // b, c; c gets no spacer because no height exists for position 2.
                val blankComponent =
                    BlankComponent(height = modularPageResponseDto.blankComponentsHeight[position])
                campaignComponentList.add(blankComponent)
            }

            // Added for every order entry, unknown ones included, so the list holds at least as
            // many items as componentOrder.
            campaignComponentList.add(campaignComponent)
        }

        // Null when the layout has no toolbar, and the page then has none.
        val toolbarComponent = modularPageResponseDto.pageConfig.layout.toolbar?.let {
            ToolbarComponent(
                it.text
            )
        }
        // Checked in priority order: any roulette wins, then scratch lottery, then a web
        // component, so a page holding both a roulette and a web component is Roulette. Spacers
        // and unknown entries never affect the choice.
        val modularCampaignType = if (
            campaignComponentList.firstOrNull { it is RouletteComponent } != null
        ) {
            CampaignType.ModularCampaignType.Roulette
        } else if (
            campaignComponentList.firstOrNull { it is ScratchLotteryComponent } != null
        ) {
            CampaignType.ModularCampaignType.ScratchLottery
        } else if (
            webComponent != null
        ) {
            CampaignType.ModularCampaignType.Web
        } else {
            CampaignType.ModularCampaignType.Unspecified
        }

        // Dialogs are taken as they are from the layout.
        val modularPageComponent =
            ModularPageComponent(
                components = campaignComponentList,
                dialogs = modularPageResponseDto.pageConfig.layout.dialogs
            )

        // Modular pages always get default assets.
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Modular(
                modularCampaignType = modularCampaignType,
                component = modularPageComponent
            ),
            assets = CampaignAssets.default,
            toolbar = toolbarComponent
        )
    }

    /**
     * Like the attendance method, this reads pageDetails twice, first for assets and then for the
     * opt-in DTO.
     */
    fun fromOptInMarketingCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val assetDto = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            CampaignAssetsResponseDto::class.java
        )
        val assets = assetDto.toModel()

        val campaign = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            OptInMarketingCampaignResponseDto::class.java
        )
        val pageId = campaignPageResponseDto.pageId
        val toolbar = ToolbarComponent(campaign.toolbarText)
        val imageUrl = campaign.imageUrl
        // The action carries no URL or status message, both set to empty, and its visibility comes
        // from the response rather than being forced on.
        val action = CampaignAction(
            text = campaign.buttonText,
            enable = campaign.buttonEnable,
            actionUrl = "",
            statusMessage = "",
            visibility = campaign.buttonVisibility,
            color = assets.primaryColor,
        )
        // Stays null when no notice is given.
        val notice = campaign.notice?.let { Notice(it) }
        val optInCampaignComponent = OptInMarketingCampaignComponent(
            imageUrl = imageUrl,
            action = action,
            notice = notice,
        )

        return CampaignDetails(
            id = pageId,
            type = CampaignType.OptInMarketing(
                component = optInCampaignComponent
            ),
            toolbar = toolbar,
            assets = assets,
        )
    }

    /**
     * Reads assets and then the referral DTO from the same pageDetails.
     */
    fun fromReferralCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val assetDto = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            CampaignAssetsResponseDto::class.java
        )
        val assets = assetDto.toModel()

        val campaign = Gson().fromJson(
            campaignPageResponseDto.pageDetails,
            ReferralCampaignResponseDto::class.java
        )
        val pageId = campaignPageResponseDto.pageId
        val toolbar = ToolbarComponent(campaign.toolbarText)

        // Both referral URLs lose their first character, as the attendance action URL does, and
        // currentEarned becomes currentEarnedPoint. The notice is built without a null check,
        // while the reward message stays null when absent.
        val referralCampaignComponent = ReferralCampaignComponent(
            campaignInfo = CampaignInfo(
                firstTitle = campaign.firstTitle,
                secondTitle = campaign.secondTitle,
                guideMessage = campaign.guideMessage,
            ),
            campaignReferral = CampaignReferral(
                code = campaign.code,
                codeDescription = campaign.codeDescription,
                copyButtonText = campaign.copyButtonText,
                copyButtonGuideText = campaign.copyButtonGuideMessage,
                navigateEnable = campaign.navigateEnable,
                referralMessage = campaign.referralMessage,
                blockNavigationMessage = campaign.blockNavigationMessage,
                referral = Referral(
                    verificationUrl = campaign.verificationUrl.removeFirstCharacter(),
                    authorizationUrl = campaign.authorizationUrl.removeFirstCharacter(),
                ),
                currentRegistered = campaign.currentRegistered,
                currentEarnedPoint = campaign.currentEarned,
            ),
            notice = Notice(campaign.notice),
            rewardMessage = campaign.rewardMessage?.toModel(),
        )

        return CampaignDetails(
            id = pageId,
            type = CampaignType.Referral(
                component = referralCampaignComponent
            ),
            toolbar = toolbar,
            assets = assets,
        )
    }

    /**
     * Keeps order and length, e.g. ["stamp", "banner"] gives [STAMP, UNKNOWN].
     */
    private fun toComponents(componentOrders: List<String>): List<Component> {
        return componentOrders.map { componentName ->
            toComponent(componentName)
        }
    }

    /**
     * Matching is exact and case-sensitive; any other name, such as "Stamp", becomes UNKNOWN.
     */
    private fun toComponent(componentName: String): Component {
        return when (componentName) {
            "main_image" -> Component.MAIN_IMAGE
            "sub_image" -> Component.SUB_IMAGE
            "stamp" -> Component.STAMP
            "notice" -> Component.NOTICE
            "information" -> Component.INFORMATION
            else -> Component.UNKNOWN
        }
    }
}

// Drops the leading character; an empty string is returned unchanged
fun String.removeFirstCharacter(): String {
    return if (this.isEmpty()) {
        this
    } else {
        // Keeps indices 1 up to the end, e.g. "ab" gives "b", and a one-character string gives an
        // empty one.
        this.substring(1, this.length)
    }
}
