/*
 * Gives each install a stable random UUID. The first call creates it and saves it in private
 * preferences, and every later call returns the saved value.
 */
package com.zenvitec.booster.internal.library.network

import android.content.Context
import java.util.UUID

object UuidUtil {
    @JvmStatic
    fun getUuid(context: Context): String {
        val sp = context.getSharedPreferences("UUID", Context.MODE_PRIVATE)
        var uuid = sp.getString("BUZZ_UUID", null)

        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            sp.edit().putString("BUZZ_UUID", uuid).apply()
        }

        return uuid
    }
}
