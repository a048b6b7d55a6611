package com.zenvitec.booster.internal.feature.config.domain.model

/**
 * The external point (naverpay) plugin; only Enabled carries its texts and landing URL.
 */
internal sealed class ExternalPointPlugin {
    object Disabled : ExternalPointPlugin()

    data class Enabled(
        val entryViewMessage: String,
        val exchangeButtonText: String,
        val landingUrl: String,
    ) : ExternalPointPlugin()
}
