/*
 * Provides one error tracker per component. It tags the tracker with the SDK's identity and build
 * type and with the host app's package name and version, so each report shows which SDK build and
 * which app produced it.
 */
package com.zenvitec.booster.internal.di

import android.content.Context

import com.zenvitec.booster.internal.library.sentrylight.SentryLight

import dagger.Module
import dagger.Provides

@Module
internal class ErrorTrackerModule {
    companion object {
        @BuzzBoosterScope
        @Provides
        fun provideErrorTracker(context: Context): SentryLight = SentryLight.init(
            "https://YOUR_SENTRY_PUBLIC_KEY@ingest.sentry.io/YOUR_SENTRY_PROJECT_ID"
        ).apply {
            addTag("sdk.name", "BuzzBooster")
            addTag("sdk.version", "3.0.2")
            addTag("sdk.code", "30006")
            addTag("sdk.build_type", "release")
            addTag("app.application_id", context.packageName)
            addTag("app.version", getAppVersion(context))
        }

        /**
         * Returns an empty string when versionName is null or the package lookup throws, so the
         * tag always gets a non-null value.
         */
        private fun getAppVersion(context: Context): String {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
