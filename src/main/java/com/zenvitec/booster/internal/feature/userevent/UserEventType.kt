/*
 * Lists the interaction types that track reports, each with the string sent as UserEvent.name.
 */
package com.zenvitec.booster.internal.feature.userevent

/**
 * Only value is reported, so renaming a constant keeps the event name while editing a string
 * changes it.
 */
enum class UserEventType(val value: String) {
    ATTENDANCE_BUTTON_CLICK("bb_attendance_button_click"),
    CAMPAIGN_ENTRY_SHOW("bb_campaign_entry_point_show"),
    CAMPAIGN_ENTRY_CLICK("bb_campaign_entry_point_click"),
    CAMPAIGN_PARTICIPATE_BUTTON_CLICK("bb_campaign_participate_button_click"),
    CAMPAIGN_LIST_ITEM_SHOW("bb_campaign_list_item_show"),
    CAMPAIGN_LIST_ITEM_CLICK("bb_campaign_list_item_click"),
    TOOLTIP_SHOW("bb_tooltip_show"),
    /**
     * The reported string differs from the constant name here, and in a few others such as
     * SCRATCH_LOTTERY_SCRATCH_BLOCKED ("bb_scratch_lottery_scratch_block").
     */
    NAVIGATE_CUSTOM_CAMPAIGN_MOVE_BUTTON_CLICK("bb_custom_campaign_button_click"),
    OPT_IN_MARKETING_MOVE_BUTTON_CLICK("bb_opt_in_marketing_move_button_click"),
    PAGE_VISIT("bb_visit"),
    POINT_VIEW_SHOW("bb_point_view_show"),
    POINT_VIEW_CLICK("bb_point_view_click"),
    REFERRAL_COPY_CODE_BUTTON_CLICK("bb_referral_copy_code_button_click"),
    REFERRAL_NAVIGATE_VIEW_CLICK("bb_referral_navigation_view_click"),
    REFERRAL_NAVIGATE_VIEW_SHOW("bb_referral_navigation_view_show"),
    REFERRAL_SHARING_BUTTON_CLICK("bb_referral_sharing_button_click"),
    REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK("bb_referral_code_authorize_button_click"),
    REFERRAL_CODE_CONFIRM_BUTTON_CLICK("bb_referral_code_confirm_button_click"),
    REFERRAL_CODE_AUTHORIZED("bb_referral_code_authorized"),
    REFERRAL_CODE_CONFIRMED("bb_referral_code_confirmed"),
    REWARD_POP_UP_SHOW("bb_reward_pop_up_show"),
    REWARD_TAB_SHOW("bb_reward_tab_show"),
    REWARD_TAB_ITEM_CLICK("bb_reward_tab_item_click"),
    ROULETTE_SPIN_WHEEL_END("bb_roulette_spin_wheel_end"),
    ROULETTE_SPIN_WHEEL_START("bb_roulette_spin_wheel_start"),
    SCRATCH_LOTTERY_SCRATCH_BLOCKED("bb_scratch_lottery_scratch_block"),
    SCRATCH_LOTTERY_SCRATCH_END("bb_scratch_lottery_scratch_end"),
}
