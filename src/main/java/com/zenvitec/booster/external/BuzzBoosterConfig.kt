/*
 * Holds the app key as an immutable value with data-class equality.
 */
package com.zenvitec.booster.external

data class BuzzBoosterConfig(val appKey: String)
