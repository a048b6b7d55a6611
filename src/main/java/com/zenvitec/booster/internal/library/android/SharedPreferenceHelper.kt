/*
 * Adds indexing operators over SharedPreferences. prefs[key] = value stores a String, Int,
 * Boolean, Float or Long. prefs.get<T>(key) reads the type chosen by the reified T. A missing key
 * yields the given default or, failing that, the matching default below. Any other type throws
 * UnsupportedOperationException. getPrefs opens a private preference file by name.
 */
package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.SharedPreferences

internal object SharedPreferenceHelper {
    // Namespacing for defaults
    val defaultBoolean = false
    /**
     * Read defaults apply only when the caller passes no default of the right type.
     */
    val defaultString = ""
    /**
     * A stored -1 and a missing key read back the same unless the caller passes another default.
     */
    val defaultInteger = -1
    val defaultFloat = -1f
    val defaultLong = -1L

    /**
     * Simplify put with the indexing operator
     */
    operator fun SharedPreferences.set(key: String, value: Any?) {
        when (value) {
            is String? -> {
                val editor = edit()
                editor.putString(key, value)
                editor.apply()
                editor.commit()
            }
            is Int -> {
                val editor = edit()
                editor.putInt(key, value)
                editor.apply()
                editor.commit()
            }
            is Boolean -> {
                val editor = edit()
                editor.putBoolean(key, value)
                editor.apply()
                editor.commit()
            }
            is Float -> {
                val editor = edit()
                editor.putFloat(key, value)
                editor.apply()
                editor.commit()
            }
            is Long -> {
                val editor = edit()
                editor.putLong(key, value)
                editor.apply()
                editor.commit()
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Simplify cast with Kotlin reified generic, inline function
     */
    inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null): T {
        // T is reified, so T::class is the Kotlin class, e.g. Int::class for prefs.get<Int>(key).
        return when (T::class) {
            // A default of the wrong type is dropped by as?, e.g. get<Int>(key, "x") on a missing
            // key gives -1.
            String::class -> getString(key, defaultValue as? String ?: defaultString) as T
            Int::class -> getInt(key, defaultValue as? Int ?: defaultInteger) as T
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: defaultBoolean) as T
            Float::class -> getFloat(key, defaultValue as? Float ?: defaultFloat) as T
            Long::class -> getLong(key, defaultValue as? Long ?: defaultLong) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    fun getPrefs(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
