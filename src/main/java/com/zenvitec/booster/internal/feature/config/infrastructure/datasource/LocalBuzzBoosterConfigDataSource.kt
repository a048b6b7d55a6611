/*
 * Stores the booster config as Gson JSON in SharedPreferences under one key and reads it back
 * through the local DTO. Saving writes the DTO form. Fetching maps the same key back to the domain
 * model, and emits the default config instead of an error, so its Single does not fail on bad
 * stored data.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigLocalDto
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.get
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

internal class LocalBuzzBoosterConfigDataSource @Inject constructor(
    private val gson: Gson,
    private val prefs: SharedPreferences
) : BuzzBoosterConfigDataSource {

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        // The string is read when fetch is called, not when the Single is subscribed, so a save
        // made between those two moments is not seen.
        val json = prefs.get<String>(CONFIG_KEY)
        return Single.create {
            try {
                val buzzBoosterConfigLocalDto = gson.fromJson(json, BuzzBoosterConfigLocalDto::class.java)
                it.onSuccess(buzzBoosterConfigLocalDto.toModel())
            } catch (e: Exception) {
                // Missing or unparsable stored config falls back to the default
                it.onSuccess(BuzzBoosterConfig.default)
            }
        }
    }

    fun saveBuzzBoosterConfig(buzzBoosterConfig: BuzzBoosterConfig) {
        val dto = BuzzBoosterConfigLocalDto(buzzBoosterConfig)
        val json = gson.toJson(dto)
        prefs[CONFIG_KEY] = json
    }

    companion object {
        /**
         * Read and write share this key, so changing it orphans any previously saved config.
         */
        private val CONFIG_KEY = "BuzzBoosterConfig"
    }
}
