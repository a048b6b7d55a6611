/*
 * Turns a campaign page response, read from JSON by Gson, into a CampaignDetails domain model and
 * delivers it through an RxJava Single. toSingleModel defers the work into Single.create, and
 * emitCampaignDetails picks a mapper route. The modular page_details_v2 object is used when it is
 * present and non-empty; otherwise the route is chosen by matching text in pageType. The nested
 * DTOs describe the JSON shape of each page kind. The modular ones implement ComponentDto so each
 * can convert itself to a CampaignComponent, and mapOfComponentNameToComponents groups them under
 * their JSON keys. A failure while mapping yields the unknown-page model rather than an error.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.CampaignDetailsMapper
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.toScratchLotteryState
import com.zenvitec.booster.internal.feature.component.toSizeStyle
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Both page detail fields stay raw JsonObjects instead of typed fields, so which nested DTO shape
 * they match depends on pageType and on whether modularPageDetails holds any entries.
 */
data class CampaignPageResponseDto(
    @SerializedName("page_type")
    val pageType: String,
    @SerializedName("page_id")
    val pageId: String,
    @SerializedName("page_detail")
    val pageDetails: JsonObject,
    @SerializedName("page_details_v2")
    val modularPageDetails: JsonObject?
) {

    /**
     * Emits exactly one CampaignDetails on the emitter. toSingleModel passes this as dto, so
     * dto.pageType and the bare pageType read in the first branch are the same value.
     */
    private fun emitCampaignDetails(
        dto: CampaignPageResponseDto,
        campaignDetailsMapper: CampaignDetailsMapper,
        emitter: SingleEmitter<CampaignDetails>
    ) {
        // The try wraps every mapper call, so a malformed or unexpected payload that makes a
        // mapper throw ends in the catch fallback instead of an error signal.
        try {
            // A missing key and an empty object both fall through to the pageType dispatch. For
            // example, "page_details_v2": {} has size 0, so the legacy branch runs.
            if (dto.modularPageDetails != null && dto.modularPageDetails.size() != 0) {
                emitter.onSuccess(
                    campaignDetailsMapper.fromModularPageResponseDto(dto)
                )
            } else {
                emitter.onSuccess(
                    when {
                        // The two exact page types are tested before any substring test, so they
                        // reach the deprecated mapper even if their text contained one of the
                        // keywords below.
                        pageType == "custom_a_01" || pageType == "custom_a_02" -> {
                            campaignDetailsMapper.fromDeprecatedCampaign(dto)
                        }
                        // The when takes the first matching branch, so the order of these
                        // substring tests decides overlaps. A pageType such as "stamp_result"
                        // contains both "stamp" and "result" and goes to the stamp mapper, because
                        // stamp is tested first.
                        dto.pageType.contains("referral") -> {
                            campaignDetailsMapper.fromReferralCampaignPageResponseDto(dto)
                        }
                        dto.pageType.contains("stamp") -> {
                            campaignDetailsMapper.fromStampCampaignPageResponseDto(dto)
                        }
                        dto.pageType.contains("attendance") -> {
                            campaignDetailsMapper.fromAttendanceCampaignPageResponseDto(dto)
                        }
                        dto.pageType.contains("opt_in_marketing") -> {
                            campaignDetailsMapper.fromOptInMarketingCampaignPageResponseDto(dto)
                        }
                        dto.pageType.contains("result") -> {
                            campaignDetailsMapper.fromCampaignResultPageResponseDto(dto)
                        }
                        else -> {
                            // Reached when pageType contains none of the keywords. The same mapper
                            // also serves as the fallback in the catch block.
                            campaignDetailsMapper.fromUnknownCampaignPageResponseDto(dto)
                        }
                    }
                )
            }
        } catch (e: Exception) {
            // Failures are reported as a successful unknown-page model, never through onError. If
            // this fallback mapper throws too, Single.create catches that exception and passes it
            // to the subscriber as an error.
            emitter.onSuccess(campaignDetailsMapper.fromUnknownCampaignPageResponseDto(dto))
            // The warning is logged after the fallback value has already been emitted.
            BuzzLog.w("Booster", "Need to check server response")
        }
    }

    /**
     * Nothing is mapped until the Single is subscribed. Each subscription reruns
     * emitCampaignDetails against the same mapper instance created here.
     */
    fun toSingleModel(): Single<CampaignDetails> {
        val campaignDetailsMapper = CampaignDetailsMapper()

        return Single.create { emitCampaignDetails(this, campaignDetailsMapper, it) }
    }

    /**
     * Shape of a result page. The image, the notice lines and the pop-up may be null when the
     * server omits them.
     */
    data class CampaignResultResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("body")
        val body: String,
        @SerializedName("notice")
        val notice: List<String>?,
        @SerializedName("pop_up")
        val popUp: PopUpComponentDto?
    ) {

    }

    /**
     * Shape of an attendance page. Dates such as today, attendedDate and highlightedDate are kept
     * as raw strings, and only the highlight icon, reward message and image may be null.
     */
    data class AttendanceCampaignResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("first_title")
        val firstTitle: String,
        @SerializedName("second_title")
        val secondTitle: String,
        @SerializedName("guide_message")
        val guideMessage: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_url")
        val buttonUrl: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("status_message")
        val statusMessage: String,
        @SerializedName("today")
        val today: String,
        @SerializedName("highlight_icon")
        val highlightIconUrl: String?,
        @SerializedName("calendar_description")
        val calendarDescription: List<String>,
        @SerializedName("attended_date")
        val attendedDate: List<String>,
        @SerializedName("highlighted_date")
        val highlightedDate: List<String>,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("reward_message")
        val rewardMessage: CampaignRewardMessageResponseDto?,
        @SerializedName("image_url")
        val imageUrl: String?,
    ) {

    }

    /**
     * Shape of a referral page. Several properties are named differently from their JSON keys:
     * button_text binds to copyButtonText, status_message to copyButtonGuideMessage, error_message
     * to blockNavigationMessage, input_url to verificationUrl and validate_url to
     * authorizationUrl. currentEarned may be null, while currentRegistered is required.
     */
    data class ReferralCampaignResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("first_title")
        val firstTitle: String,
        @SerializedName("second_title")
        val secondTitle: String,
        @SerializedName("guide_message")
        val guideMessage: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("code_description")
        val codeDescription: String,
        @SerializedName("button_text")
        val copyButtonText: String,
        @SerializedName("status_message")
        val copyButtonGuideMessage: String,
        @SerializedName("navigate_enable")
        val navigateEnable: Boolean,
        @SerializedName("referral_message")
        val referralMessage: String,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("error_message")
        val blockNavigationMessage: String,
        @SerializedName("reward_message")
        val rewardMessage: CampaignRewardMessageResponseDto?,
        @SerializedName("input_url")
        val verificationUrl: String,
        @SerializedName("validate_url")
        val authorizationUrl: String,
        @SerializedName("current_registered")
        val currentRegistered: Int,
        @SerializedName("current_earned")
        val currentEarned: Int?,
    )

    /**
     * Shape of a stamp page. The JSON toolbar_text key is bound to mainTitle. Titles, images and
     * notices are optional, but stamp and layout are required.
     */
    data class StampCampaignResponseDto(
        @SerializedName("toolbar_text")
        val mainTitle: String,
        @SerializedName("first_title")
        val firstTitle: String?,
        @SerializedName("second_title")
        val secondTitle: String?,
        @SerializedName("guide_message")
        val guideMessage: String?,
        @SerializedName("main_image_url")
        val mainImageUrl: String?,
        @SerializedName("sub_image_url")
        val subImageUrl: String?,
        @SerializedName("stamp")
        val stamp: StampResponseDto,
        @SerializedName("notice")
        val notice: List<String>?,
        @SerializedName("layout")
        val layout: Layout
    ) {

        // Stamp grid data: columnCount gives how many stamps share a row, and missions lists one
        // entry per stamp.
        data class StampResponseDto(
            @SerializedName("column_count")
            val columnCount: Int,
            @SerializedName("missions")
            val missions: List<MissionResponseDto>,
        ) {

        }

        // One stamp mission, made of an icon URL and a display name.
        data class MissionResponseDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("name")
            val name: String
        ) {

        }

        // componentOrder lists the page section names as plain strings in display order.
        data class Layout(
            @SerializedName("component_order")
            val componentOrder: List<String>
        ) {

        }
    }

    /**
     * Shape used by the custom pages. Both the enable flag and the visibility flag of the button
     * come from the response.
     */
    data class CustomCampaignResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_url")
        val buttonUrl: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("button_visibility")
        val buttonVisibility: Boolean,
        @SerializedName("reward_message")
        val rewardMessage: CampaignRewardMessageResponseDto?,
    ) {

    }

    /**
     * Shape of an opt-in marketing page. It has no button URL, and its notice list may be null.
     */
    data class OptInMarketingCampaignResponseDto(
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("button_visibility")
        val buttonVisibility: Boolean,
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("notice")
        val notice: List<String>?,
    ) {

    }

    /**
     * Shape of a web page. Only webUrl is required, and toolbarText is null when absent.
     */
    data class WebCampaignResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String? = null,
        @SerializedName("web_url")
        val webUrl: String
    ) {

    }

    /**
     * Modular page layout. Each JSON key holds a list of one component type, and any list may be
     * absent. blank carries integer heights for spacer components rather than ComponentDto
     * objects.
     */
    data class ModularPageResponseDto(
        @SerializedName("blank")
        val blankComponentsHeight: List<Int>?,
        @SerializedName("page_config")
        val pageConfig: PageConfigDto,
        @SerializedName("information")
        val informationComponents: List<InformationComponentDto>?,
        @SerializedName("action")
        val actionComponents: List<ActionComponentDto>?,
        @SerializedName("roulette")
        val rouletteComponents: List<RouletteComponentDto>?,
        @SerializedName("notice")
        val noticeComponents: List<NoticeComponentDto>?,
        @SerializedName("image")
        val imageComponents: List<ImageComponentDto>?,
        @SerializedName("page_entry_view")
        val pageEntryViewComponents: List<PageEntryViewComponentDto>?,
        @SerializedName("scratch_lottery")
        val scratchLotteryComponents: List<ScratchLotteryComponentDto>?,
        @SerializedName("boxed_information_list")
        val boxedInformationListComponents: List<BoxedInformationListComponentDto>?,
        @SerializedName("web")
        val webComponents: List<WebComponentDto>?
    ) {

        /**
         * Always returns the same nine keys, spelled as the JSON keys. An absent list maps to a
         * null value rather than dropping its key. Each call copies the present lists into new
         * mutable lists, so callers can change them without touching this DTO. The blank heights
         * and pageConfig are not part of the map.
         */
        fun mapOfComponentNameToComponents(): Map<String, MutableList<ComponentDto>?> {
            return mapOf(
                "information" to informationComponents?.toMutableList(),
                "action" to actionComponents?.toMutableList(),
                "roulette" to rouletteComponents?.toMutableList(),
                "notice" to noticeComponents?.toMutableList(),
                "boxed_information_list" to boxedInformationListComponents?.toMutableList(),
                "page_entry_view" to pageEntryViewComponents?.toMutableList(),
                "image" to imageComponents?.toMutableList(),
                "scratch_lottery" to scratchLotteryComponents?.toMutableList(),
                "web" to webComponents?.toMutableList()
            )
        }

        /**
         * Common contract for modular component DTOs, each converting itself into its domain
         * component.
         */
        interface ComponentDto {
            fun toModel(): CampaignComponent
        }
        /**
         * Holds the page layout: section order, the optional dialogs and the optional toolbar.
         */
        data class PageConfigDto(
            @SerializedName("layout")
            val layout: LayoutDto
        ) {
            data class LayoutDto(
                @SerializedName("component_order")
                val componentOrder: List<String>,
                @SerializedName("dialog")
                val dialogDto: DialogDto?,
                @SerializedName("toolbar")
                val toolbar: ToolbarDto?
            ) {

                /**
                 * Rebuilt on every read. Reward messages come first, then toasts, then pop-ups,
                 * each in response order, and null lists are skipped. For example, one reward
                 * message and two toasts give a list of three with the reward message at index 0.
                 * map is used only for its side effect, and its result is discarded.
                 */
                val dialogs: List<DialogComponent>
                    get() = mutableListOf<DialogComponent>().also { list ->
                        dialogDto?.rewardMessages?.map { list.add(it.toModel()) }
                        dialogDto?.toasts?.map { list.add(it.toModel()) }
                        dialogDto?.popUps?.map { list.add(it.toModel()) }
                    }

                /**
                 * Toolbar of a modular page, holding its text only.
                 */
                data class ToolbarDto(
                    @SerializedName("text")
                    val text: String
                ) {

                }

                /**
                 * Groups the dialog kinds a modular page can show. Each list is optional.
                 */
                data class DialogDto(
                    @SerializedName("reward_message")
                    val rewardMessages: List<CampaignRewardMessageResponseDto>?,
                    @SerializedName("toast")
                    val toasts: List<ToastDto>?,
                    @SerializedName("pop_up")
                    val popUps: List<PopUpComponentDto>?
                ) {

                    /**
                     * A toast is also a ComponentDto, so the ToastComponent it builds serves both
                     * as a dialog and as a page component.
                     */
                    data class ToastDto(
                        @SerializedName("text")
                        val text: String,
                        @SerializedName("color")
                        val color: String,
                    ) : ComponentDto {
                        override fun toModel() = ToastComponent(text = text, color = color)
                    }
                }

            }
        }

        /**
         * All three texts are required and are copied unchanged into CampaignInfo.
         */
        data class InformationComponentDto(
            @SerializedName("first_title")
            val firstTitle: String,
            @SerializedName("second_title")
            val secondTitle: String,
            @SerializedName("guide_message")
            val guideMessage: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent = CampaignInfo(
                firstTitle = firstTitle,
                secondTitle = secondTitle,
                guideMessage = guideMessage
            )
        }

        /**
         * Button section. The button color and status message are passed to the model as received.
         */
        data class ActionComponentDto(
            @SerializedName("button_text")
            val buttonText: String,
            @SerializedName("button_url")
            val buttonUrl: String,
            @SerializedName("button_enable")
            val buttonEnable: Boolean,
            @SerializedName("button_color")
            val buttonColor: String,
            @SerializedName("status_message")
            val statusMessage: String,
        ) : ComponentDto {
            /**
             * visibility is always true for action components regardless of the response. The button URL
             * goes through removeFirstCharacter before use.
             */
            override fun toModel(): CampaignComponent {
                return CampaignAction(
                    text = buttonText,
                    enable = buttonEnable,
                    actionUrl = buttonUrl.removeFirstCharacter(),
                    statusMessage = statusMessage,
                    visibility = true,
                    color = buttonColor,
                )
            }
        }

        /**
         * Roulette section. items is required even when itemsV2 is present, because it is the
         * fallback source of entries.
         */
        data class RouletteComponentDto(
            @SerializedName("progress")
            val progress: ProgressDto,
            @SerializedName("items")
            val items: List<String>,
            @SerializedName("items_v2")
            val itemsV2: List<RouletteItemDto>?,
            @SerializedName("primary_color")
            val primaryColor: String,
            @SerializedName("secondary_color")
            val secondaryColor: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                // Falls back to the plain item texts when no typed items are given
                val rouletteItems = itemsV2?.map {
                    // A typed item maps reward_type to title and reward_text to body. In the
                    // fallback, items ["100P", "200P"] give two entries with an empty title and
                    // those texts as body.
                    RouletteComponent.RouletteItem(
                        title = it.rewardType,
                        body = it.rewardText
                    )
                } ?: items.map { RouletteComponent.RouletteItem(title = "", body = it) }

                // The result index may be null and is passed on whatever the state is, including
                // when the state is not done.
                val index = progress.index

                // Matching is exact and case-sensitive. A value such as "Running" or a new state
                // name is logged and treated as IDLE.
                val state: RouletteComponent.State = when (progress.state) {
                    "running" -> RouletteComponent.State.RUNNING
                    "idle" -> RouletteComponent.State.IDLE
                    "done" -> RouletteComponent.State.DONE
                    else -> {
                        BuzzLog.w("BuzzBooster", "Unknown state: ${progress.state}")
                        RouletteComponent.State.IDLE
                    }
                }

                // A null doneUrl stays null because of the safe call. Only a present URL has its
                // first character removed.
                return RouletteComponent(
                    items = rouletteItems,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    state = state,
                    resultIndex = index,
                    doneUrl = progress.doneUrl?.removeFirstCharacter()
                )
            }

            /**
             * Spin progress: the state text, the optional winning index and the optional URL used
             * when the spin is done.
             */
            data class ProgressDto(
                @SerializedName("state")
                val state: String,
                @SerializedName("result_index")
                val index: Int?,
                @SerializedName("done_url")
                val doneUrl: String?,
            )

            /**
             * Typed roulette entry whose reward type becomes the item title.
             */
            data class RouletteItemDto(
                @SerializedName("reward_type")
                val rewardType: String,
                @SerializedName("reward_text")
                val rewardText: String,
            )
        }

        /**
         * The notice lines are copied as they are, in response order.
         */
        data class NoticeComponentDto(
            @SerializedName("items")
            val items: List<String>
        ) : ComponentDto {
            override fun toModel(): CampaignComponent = Notice(items = items)
        }

        /**
         * The style text is converted to a size style by toSizeStyle, and the URL is passed
         * unchanged.
         */
        data class ImageComponentDto(
            @SerializedName("url")
            val url: String,
            @SerializedName("style")
            val style: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent = ImageComponent(
                url = url,
                style = style.toSizeStyle()
            )
        }

        /**
         * Every field is required and is copied one to one into PageEntryViewComponent.
         */
        data class PageEntryViewComponentDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("campaign_id")
            val campaignId: String,
            @SerializedName("deeplink")
            val deepLink: String,
            @SerializedName("destination")
            val destination: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent = PageEntryViewComponent(
                iconUrl = iconUrl,
                title = title,
                label = label,
                campaignId = campaignId,
                deepLink = deepLink,
                destination = destination,
            )
        }

        /**
         * The JSON key "mot_url" is bound to unScratchableUrl and handed to the model under the
         * same name.
         */
        data class ScratchLotteryComponentDto(
            @SerializedName("state")
            val state: String,
            @SerializedName("result")
            val resultText: String,
            @SerializedName("scratchable")
            val scratchable: Boolean,
            @SerializedName("done_url")
            val doneUrl: String,
            @SerializedName("mot_url")
            val unScratchableUrl: String,
            @SerializedName("primary_color")
            val primaryColor: String,
            @SerializedName("secondary_color")
            val secondaryColor: String,
        ) : ComponentDto {
            /**
             * The state text is parsed by toScratchLotteryState. Both URLs are non-null and have
             * their first character removed, exactly as the action button URL does.
             */
            override fun toModel(): CampaignComponent {
                val lotteryState = state.toScratchLotteryState()
                return ScratchLotteryComponent(
                    resultText = resultText,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    state = lotteryState,
                    scratchable = scratchable,
                    doneUrl = doneUrl.removeFirstCharacter(),
                    unScratchableUrl = unScratchableUrl.removeFirstCharacter()
                )
            }
        }

        /**
         * Width and height stay strings and are not parsed into numbers here.
         */
        data class WebComponentDto(
            @SerializedName("width")
            val width: String,
            @SerializedName("height")
            val height: String,
            @SerializedName("url")
            val url: String
        ) : ComponentDto {
            override fun toModel(): CampaignComponent = WebComponent(
                url = url,
                width = width,
                height = height
            )
        }

        /**
         * A titled list whose entries are converted one by one in response order.
         */
        data class BoxedInformationListComponentDto(
            @SerializedName("title")
            val title: String,
            @SerializedName("items")
            val items: List<BoxedInformationComponentDto>,
        ) : ComponentDto {

            /**
             * Each entry's own toModel supplies the typed BoxedInformationComponent items of the
             * list.
             */
            override fun toModel(): CampaignComponent =
                BoxedInformationListComponent(
                    title = title,
                    items = items.map { it.toModel() }
                )

            data class BoxedInformationComponentDto(
                @SerializedName("left_text")
                val leftText: String,
                @SerializedName("image_url")
                val imageUrl: String?,
                @SerializedName("right_text")
                val rightText: String,
                @SerializedName("color")
                val color: String,
            ): ComponentDto {
                // The override narrows the return type to BoxedInformationComponent, which the
                // interface allows because that type is a CampaignComponent. The image URL may
                // stay null.
                override fun toModel(): BoxedInformationComponent =
                        BoxedInformationComponent(
                            leftText = leftText,
                            imageUrl = imageUrl,
                            rightText = rightText,
                            color = color
                        )
            }
        }
    }

    /**
     * Reward dialog payload. It is used both by the legacy page DTOs and by the modular dialog
     * list.
     */
    data class CampaignRewardMessageResponseDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("body")
        val body: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("color")
        val color: String?
    ) {
        /**
         * body becomes description. A missing color becomes an empty string, so the model never
         * receives null there.
         */
        fun toModel(): CampaignRewardMessage {
            return CampaignRewardMessage(
                title = title,
                description = body,
                buttonText = buttonText,
                color = color ?: ""
            )
        }
    }

    /**
     * Page color set. Only the highlight color may be missing.
     */
    data class CampaignAssetsResponseDto(
        @SerializedName("color")
        val color: String,
        @SerializedName("highlight_color")
        val highlightColor: String?
    ) {
        /**
         * color becomes primaryColor, and highlightColor is passed as secondPrimaryColor, null
         * included.
         */
        fun toModel(): CampaignAssets {
            return CampaignAssets(
                primaryColor = color,
                secondPrimaryColor = highlightColor
            )
        }
    }

    /**
     * Declared at the outer level but implements the modular ComponentDto. It is used by result
     * pages and by modular dialog pop-ups.
     */
    data class PopUpComponentDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("button_text")
        val buttonText: String,
    ) : ModularPageResponseDto.ComponentDto {
        /**
         * All four fields are required and are copied unchanged into PopUpComponent.
         */
        override fun toModel() = PopUpComponent(
            title = title,
            label = label,
            imageUrl = imageUrl,
            buttonText = buttonText
        )
    }

}
