// Stand-in for the maker's separate permission library (com.zenvitec.permission), which is not available here.
package com.zenvitec.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class BuzzPermission {
    /**
     * Asks for POST_NOTIFICATIONS where the platform needs it (API 33+) and it is not granted yet.
     * A dialog needs an Activity; from any other context the missing permission is only logged.
     */
    fun requestNotificationPermissionIfNeeded(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return
        if (context is Activity) {
            ActivityCompat.requestPermissions(context, arrayOf(permission), REQUEST_CODE)
        } else {
            Log.w(TAG, "$permission is not granted; request it from an Activity of the app")
        }
    }

    companion object {
        private const val TAG = "BuzzPermission"
        private const val REQUEST_CODE = 1001
    }
}
