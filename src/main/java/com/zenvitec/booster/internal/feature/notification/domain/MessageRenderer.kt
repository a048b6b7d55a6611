package com.zenvitec.booster.internal.feature.notification.domain

import android.content.Intent

interface MessageRenderer {
    /**
     * Shows the message. A tap starts intent, or the app's launch activity when it is null.
     */
    fun render(message: Message, intent: Intent?)
}
