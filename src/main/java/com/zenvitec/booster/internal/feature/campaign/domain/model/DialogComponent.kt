package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Marker for what a campaign page shows over itself: reward messages, toasts and pop-ups.
 */
interface DialogComponent
