/*
 * Lists the allowed value keys; track sends each key's string rather than the constant.
 */
package com.zenvitec.booster.internal.feature.userevent

enum class UserEventValueKey(val value: String) {
    CAMPAIGN_ID("campaign_id"),
    CAMPAIGN_TYPE("campaign_type"),
    CAMPAIGN_ENTRY_POINT_NAME("campaign_entry_point_name"),
    REWARD_TAB_ITEM_NAME("reward_tab_item_name"),
    PAGE_NAME("page_name")
}
