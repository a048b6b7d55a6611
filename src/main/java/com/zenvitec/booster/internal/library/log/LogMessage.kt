/*
 * Holds shared log text; nullSDKInstance returns a fixed message that names the init call.
 */
package com.zenvitec.booster.internal.library.log

internal object LogMessage {
    fun nullSDKInstance(): String = "BuzzBooster is not initialized. Call BuzzBooster.init(context, config) first."
}
