/*
 * Builds a one-entry map keyed word, in the shape queryWord takes as its parameterMap.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

object WordParams {
    fun buildWordParams(word: String): Map<String, String> {
        val params = HashMap<String, String>()
        params["word"] = word
        return params
    }
}
