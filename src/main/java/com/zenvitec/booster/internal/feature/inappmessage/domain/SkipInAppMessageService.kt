package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.content.SharedPreferences
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.get
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Remembers the local day on which the user chose to skip in-app messages. Messages are skipped
 * for the rest of that day.
 */
class SkipInAppMessageService @Inject constructor(
    private val prefs: SharedPreferences,
) {
    fun isNeedToSkip(): Boolean {
        val skippedDate: String = prefs[SKIPPED_DATE_KEY]
        return skippedDate == today()
    }

    fun skipToday() {
        prefs[SKIPPED_DATE_KEY] = today()
    }

    private fun today(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    companion object {
        private const val SKIPPED_DATE_KEY = "BoosterInAppMessageSkippedDate"
    }
}
