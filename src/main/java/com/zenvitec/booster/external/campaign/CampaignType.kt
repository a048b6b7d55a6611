/*
 * Lists the five kinds of campaign that the code can tell apart.
 */
package com.zenvitec.booster.external.campaign

enum class CampaignType {
    Attendance,

    Referral,

    OptInMarketing,

    ScratchLottery,

    Roulette
}
