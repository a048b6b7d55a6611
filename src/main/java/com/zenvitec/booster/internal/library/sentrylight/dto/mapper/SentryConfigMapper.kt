/*
 * Splits a DSN into public key, host and project id for SentryConfig, throwing
 * InvalidParameterException when the authority, path or host is missing.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto.mapper

import android.net.Uri
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import java.security.InvalidParameterException

internal class SentryConfigMapper {

    fun of(dsn: String): SentryConfig {
        val uri = Uri.parse(dsn)
        val publicKey = uri.authority?.replace("@${uri.host}", "")
            ?: throw InvalidParameterException("DSN is not invalid")
        val endPointSubstring = uri.path ?: throw InvalidParameterException("DSN is not invalid")
        // The project id is whatever follows the last slash, so the path "/42" gives "42".
        val projectId = endPointSubstring.substring(endPointSubstring.lastIndexOf("/") + 1)
        val host = uri.host ?: throw InvalidParameterException("DSN is not invalid")

        return SentryConfig(publicKey, host, projectId)
    }
}
