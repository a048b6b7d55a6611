package com.zenvitec.booster.external

/**
 * An SDK UI event handed to the host's [UserEventListener]; name starts with "bb_".
 */
data class UserEvent(
    val name: String,
    val values: Map<String, Any>?,
)
