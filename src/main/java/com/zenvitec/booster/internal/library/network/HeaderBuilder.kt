/*
 * Builds the fixed HTTP headers that identify the install, host app, OS level, SDK build, timezone
 * and locale. The first buildDefaultHeaders call gathers them into a map and caches it. Every
 * later call returns that same map, whatever Context it receives, so a timezone or locale change
 * made afterwards is not reflected. HeaderKey supplies the wire names through its toString.
 */
package com.zenvitec.booster.internal.library.network

import android.content.Context
import android.os.Build
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

internal class HeaderBuilder(
    private val sdkVersionName: String,
    private val sdkBuildNumber: Int,
) {
    private var headerCache: Map<String, String>? = null

    fun buildDefaultHeaders(context: Context): Map<String, String> {
        headerCache?.let {
            return it
        }

        val headers = HashMap<String, String>()
        // The value comes from UuidUtil, so it stays the same across launches once it has been
        // stored.
        headers[HeaderKey.BuzzUUID.toString()] = UuidUtil.getUuid(context)
        headers[HeaderKey.AppName.toString()] = appPackageName(context)
        headers[HeaderKey.AppVersion.toString()] = appVersionName(context)
        headers[HeaderKey.AppVersionCode.toString()] = appVersionCode(context)
        headers[HeaderKey.OsVersion.toString()] = Build.VERSION.SDK_INT.toString()
        headers[HeaderKey.SdkVersion.toString()] = sdkVersionName
        headers[HeaderKey.SdkBuildNumber.toString()] = sdkBuildNumber.toString()
        headers[HeaderKey.Timezone.toString()] = buildTimezone()
        headers[HeaderKey.Locale.toString()] = buildLocale()

        headerCache = headers
        return headers
    }

    /**
     * Returns a new HashMap copied from the cached headers, so changes the caller makes do not
     * reach the cache.
     */
    fun buildHeadersWithAuthToken(context: Context): Map<String, String> {
        return HashMap(buildDefaultHeaders(context))
    }

    private fun appPackageName(context: Context): String {
        return context.packageName
    }

    private fun appVersionName(context: Context): String {
        val packageName = appPackageName(context)
        // versionName can be null in the package info; in that case an empty string is sent.
        return context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    private fun appVersionCode(context: Context): String {
        val packageName = appPackageName(context)
        return context.packageManager.getPackageInfo(packageName, 0).let { packageInfo ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
        }
    }

    private fun buildLocale(): String {
        // For example, a default locale of English/United States gives "en-US", while a locale
        // with no country gives "en-".
        return "${Locale.getDefault().language}-${Locale.getDefault().country}"
    }

    private fun buildTimezone(): String {
        return TimeZone.getDefault().id
    }

    internal enum class HeaderKey(private val key: String) {
        BuzzUUID("Buzz-UUID"),
        AppName("app_name"),
        AppVersion("app_version"),
        AppVersionCode("app_version_code"),
        OsVersion("os_version"),
        SdkVersion("sdk_version"),
        SdkBuildNumber("sdk_build_number"),
        Timezone("timezone"),
        Locale("locale"), ;

        override fun toString(): String {
            return key
        }
    }
}
