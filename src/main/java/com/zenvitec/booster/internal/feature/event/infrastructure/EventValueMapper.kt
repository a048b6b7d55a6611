/*
 * Turns an event's values into a string map. Strings, booleans, numbers, dates, URLs and UUIDs
 * become their toString. A JSONArray or JSONObject is accepted only if every nested element is one
 * of those types or is itself JSON, and it is stored as JSON text. Any other value throws, so one
 * bad entry fails the whole map.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Date
import java.util.UUID

internal class EventValueMapper {

    private val jsonParser: JsonParser = JsonParser()

    private fun isPrimitiveValue(value: Any?): Boolean {
        // A null is not primitive, so it falls through to the JSON check.
        if (value == null) {
            return false
        }
        return value is String
                || value is Boolean
                || value is Number
                || value is Date
                || value is URL
                || value is UUID
    }

    /**
     * Walks nested arrays and objects element by element, checking each element as primitive or
     * JSON. JSONObject.NULL counts as JSON; any other value is not supported.
     */
    private fun isSupportedJson(value: Any): Boolean {
        if (value is JSONArray) {
            for (i in 0 until value.length()) {
                val element = value.get(i)
                // Recursion goes as deep as the nesting, and the first unsupported leaf rejects
                // the whole value.
                if (!isPrimitiveValue(element) && !isSupportedJson(element)) return false
            }
        }
        if (value is JSONObject) {
            val keys: Iterator<String> = value.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                val element = value.get(key)

                if (!isPrimitiveValue(element) && !isSupportedJson(element)) return false
            }
        }
        // After the loops, a non-JSON value such as a raw Object reaches here and returns false.
        return value is JSONArray || value is JSONObject || value == JSONObject.NULL
    }

    private fun toEventValue(value: Any): String {
        return when {
            isPrimitiveValue(value) -> {
                // Example: true becomes "true" and 42 becomes "42".
                value.toString()
            }
            isSupportedJson(value) -> { // JSON Values
                // Re-serializing through Gson keeps nested values as JSON text, not Java object
                // strings.
                jsonParser.parse(value.toString()).toString()
            }
            else -> { // Not supported Values
                throw RuntimeException("$value is not supported type")
            }
        }
    }


    fun eventValuesFrom(map: Map<String, Any?>): Map<String, String> {
        // The map is wrapped in a JSONObject so both overloads share one path.
        return eventValuesFrom(JSONObject(map))
    }

    fun eventValuesFrom(jsonObject: JSONObject): Map<String, String> {
        val result = mutableMapOf<String, String>()
        if (jsonObject.keys() == JSONObject.NULL) {
            return result
        }
        val keys = jsonObject.keys()
        for (key in keys) {
            val value = jsonObject.get(key)
            // The result is a LinkedHashMap, so entries follow the order of keys().
            result[key] = toEventValue(value)
        }
        return result
    }


}
