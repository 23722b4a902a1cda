/*
 * Parses a JSON string into the given class, creating a new Gson on each call.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

import com.google.gson.Gson

object JsonUtils {

    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return Gson().fromJson<T>(json, clazz)
    }

}
