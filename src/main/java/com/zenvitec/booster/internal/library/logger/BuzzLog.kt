/*
 * Sends tagged messages to Android Log with a "BZ " prefix when logging is on, either through
 * isEnabled or the debug property checked on each call. The level-named helpers all feed the two
 * log overloads. An error-level entry also becomes a short toast once a context is registered with
 * enableErrorToast. Toasts are posted to the main looper, so errors logged on any thread can show
 * one. The context is read again when the toast runs, so disableErrorToast called in between
 * cancels it.
 */
package com.zenvitec.booster.internal.library.logger

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

class BuzzLog {
    companion object {
        private const val TAG = "BuzzBoosterLog"

        @JvmStatic
        var isEnabled = false

        /**
         * Set only between enableErrorToast and disableErrorToast, and an Activity is refused
         * here.
         */
        private var errorToastContext: Context? = null

        /**
         * Logging can be switched on from outside the app by setting the
         * log.tag.debug.zenvitec.booster system property to DEBUG. An IllegalArgumentException from
         * Log.isLoggable counts as not loggable.
         */
        private fun isDebugLoggable(): Boolean {
            try {
                return Log.isLoggable("debug.zenvitec.booster", Log.DEBUG)
            } catch (ignored: IllegalArgumentException) {
                // ignored
            }

            return false
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            log(Log.VERBOSE, tag, message)
        }

        @JvmStatic
        fun v(tag: String, message: String, throwable: Throwable) {
            log(Log.VERBOSE, tag, message, throwable)
        }

        @JvmStatic
        fun v(tag: String, throwable: Throwable) {
            // The variants that take only a Throwable log an empty message together with its stack
            // trace.
            v(tag, "", throwable)
        }

        @JvmStatic
        fun d(tag: String, message: String) {
            log(Log.DEBUG, tag, message)
        }

        @JvmStatic
        fun d(tag: String, message: String, throwable: Throwable) {
            log(Log.DEBUG, tag, message, throwable)
        }

        @JvmStatic
        fun d(tag: String, throwable: Throwable) {
            d(tag, "", throwable)
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            log(Log.INFO, tag, message)
        }

        @JvmStatic
        fun i(tag: String, message: String, throwable: Throwable) {
            log(Log.INFO, tag, message, throwable)
        }

        @JvmStatic
        fun i(tag: String, throwable: Throwable) {
            i(tag, "", throwable)
        }

        @JvmStatic
        fun w(tag: String, message: String) {
            log(Log.WARN, tag, message)
        }

        @JvmStatic
        fun w(tag: String, message: String, throwable: Throwable) {
            log(Log.WARN, tag, message, throwable)
        }

        @JvmStatic
        fun w(tag: String, throwable: Throwable) {
            w(tag, "", throwable)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            log(Log.ERROR, tag, message)
        }

        @JvmStatic
        fun e(tag: String, message: String, throwable: Throwable) {
            log(Log.ERROR, tag, message, throwable)
        }

        @JvmStatic
        fun e(tag: String, throwable: Throwable) {
            e(tag, "", throwable)
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String) {
            if (isEnabled || isDebugLoggable()) {
                // Priorities outside these five, such as ASSERT, are dropped silently.
                when (priority) {
                    // The tag becomes, for example, "BZ Ads", while toast text uses the bare tag.
                    Log.DEBUG -> Log.d("BZ $tag", message)
                    Log.INFO -> Log.i("BZ $tag", message)
                    Log.WARN -> Log.w("BZ $tag", message)
                    Log.ERROR -> {
                        Log.e("BZ $tag", message)
                        queueErrorToast(tag, message)
                    }
                    Log.VERBOSE -> Log.v("BZ $tag", message)
                    else -> Unit
                }
            }
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String, throwable: Throwable) {
            if (isEnabled || isDebugLoggable()) {
                when (priority) {
                    Log.DEBUG -> Log.d("BZ $tag", message, throwable)
                    Log.INFO -> Log.i("BZ $tag", message, throwable)
                    Log.WARN -> Log.w("BZ $tag", message, throwable)
                    Log.ERROR -> {
                        Log.e("BZ $tag", message, throwable)
                        queueErrorToast(tag, message, throwable)
                    }
                    Log.VERBOSE -> Log.v("BZ $tag", message, throwable)
                    else -> Unit
                }
            }
        }

        @JvmStatic
        fun enableErrorToast(applicationContext: Context) {
            // Refusing an Activity keeps a static field from holding it beyond its lifetime.
            if (applicationContext is Activity) {
                // This error prints only while logging is on, and it shows as a toast only if a
                // context was registered earlier.
                log(Log.ERROR, TAG, "You need to pass ApplicationContext")
                return
            }
            errorToastContext = applicationContext
        }

        @JvmStatic
        fun disableErrorToast() {
            errorToastContext = null
        }

        private fun queueErrorToast(tag: String, message: String) {
            // Produces text such as "Net[E][timeout]".
            postErrorToast("$tag[E][$message]")
        }

        private fun queueErrorToast(tag: String, message: String, throwable: Throwable) {
            // Appends the Throwable's toString, for example "Net[E][fail]:java.io.IOException:
            // reset".
            postErrorToast("$tag[E][$message]:$throwable")
        }

        private fun postErrorToast(message: String) {
            errorToastContext?.let {
                // A Toast needs a looper thread, so each toast is posted through a new main-looper
                // Handler.
                Handler(Looper.getMainLooper()).post { showToast(message) }
            }
        }

        private fun showToast(message: String) {
            // A null context at run time means the toast was disabled after posting, and nothing
            // is shown.
            errorToastContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
