/*
 * Returns the server URL stored in a private preferences file, or the built-in default URL when
 * none is stored.
 */
package com.zenvitec.booster.internal.library.network

import android.content.Context

object ServerMutator {
    fun getUrl(context: Context): String {
        val sp = context.getSharedPreferences("BuzzBoosterSprefsForMutator", Context.MODE_PRIVATE)
        return sp.getString("server_mutator_server_env_prefix-BUZZ_API.name", "https://api.service.example/sdk/")!!
    }
}
