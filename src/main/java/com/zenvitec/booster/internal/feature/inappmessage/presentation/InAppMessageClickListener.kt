/*
 * Reports a tap on an in-app message by its campaign id.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

interface InAppMessageClickListener {
    fun onClick(campaignId: String)
}
