/*
 * Models each campaign kind as a sealed variant carrying the component it renders, with a string
 * name fixed per variant for exhaustive matching or name comparison.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

sealed class CampaignType(open val name: String) {
    data class Attendance(val component: AttendanceCampaignComponent) : CampaignType("attendance")
    data class Referral(val component: ReferralCampaignComponent) : CampaignType("referral")
    data class Stamp(val component: StampCampaignComponent) : CampaignType("stamp")
    data class OptInMarketing(val component: OptInMarketingCampaignComponent) :
        CampaignType("opt_in_marketing")

    /**
     * Its name is taken from the modular type's value, so a Roulette modular campaign has the name
     * "roulette".
     */
    data class Modular(val modularCampaignType: ModularCampaignType, val component: ModularPageComponent) :
        CampaignType(modularCampaignType.value)

    data class Result(val component: CampaignResultComponent) : CampaignType("result")
    /**
     * The name wraps the raw type: type "x" yields "deprecated(x)".
     */
    data class Deprecated(val type: String) : CampaignType("deprecated($type)")
    object Unknown : CampaignType("unknown")

    enum class ModularCampaignType(val value: String) {
        Roulette("roulette"),
        ScratchLottery("scratch_lottery"),
        Web("web"),
        Unspecified("unspecified"),
    }
}
