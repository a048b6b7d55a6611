package com.zenvitec.booster.external

/**
 * Receives the SDK's user events; set it with [BuzzBooster.setUserEventListener].
 */
interface UserEventListener {
    fun onUserEvent(userEvent: UserEvent)
}
