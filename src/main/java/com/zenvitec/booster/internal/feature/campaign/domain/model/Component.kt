package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * The parts of a stamp page, in the order its layout names them.
 */
enum class Component {
    MAIN_IMAGE,
    SUB_IMAGE,
    STAMP,
    NOTICE,
    INFORMATION,
    UNKNOWN,
}
