/*
 * Enumerates string keys used for set-user-profile event values.
 */
package com.zenvitec.booster.internal.feature.user.domain

internal enum class SetUserProfileEventValuesKey(val key: String) {
    OPT_IN_MARKETING("opt_in_marketing")
}
