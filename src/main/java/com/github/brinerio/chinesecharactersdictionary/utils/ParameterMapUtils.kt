/*
 * Builds a request parameter map holding the given text under the key word.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

object ParameterMapUtils {
    fun chineseCharParameterMap(word: String): Map<String, String> =
        HashMap<String, String>().also {
            it["word"] = word
        }
}
