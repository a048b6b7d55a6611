/*
 * Persists the current user's id in SharedPreferences under one key, and rebuilds a
 * BuzzBoosterUser holding only that id when it is read back.
 */
package com.zenvitec.booster.internal.feature.user.domain

import android.content.SharedPreferences
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import javax.inject.Inject

class LocalUserDataSource @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun getUser(): BuzzBoosterUser {
        // When no id is stored, getString returns the helper's defaultString; the cast to String
        // throws if the result is null.
        return BuzzBoosterUser.Builder()
            .setUserId(
                sharedPreferences.getString(KEY_USER_ID, SharedPreferenceHelper.defaultString) as String
            )
            .build()
    }

    fun setUser(user: BuzzBoosterUser) {
        sharedPreferences[KEY_USER_ID] = user.userId
    }

    companion object {
        private const val KEY_USER_ID = "booster_user_id"
    }
}
