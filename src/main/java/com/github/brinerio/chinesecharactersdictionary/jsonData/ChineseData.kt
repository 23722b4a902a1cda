/*
 * Gson model for a character lookup response: a status and message wrap a Result holding the
 * character's fields as strings, its English glosses, and explanations each tied to a reading.
 * Every parameter has a default, so Kotlin generates a no-arg constructor and keys absent from the
 * JSON stay empty.
 */
package com.github.brinerio.chinesecharactersdictionary.jsonData

import com.google.gson.annotations.SerializedName

data class ChineseData(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("result")
    val result: Result = Result()
) {
    /**
     * Here result is an object, while ErrorData maps the same key as a string.
     */
    data class Result(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("pinyin")
        val pinyin: String = "",
        @SerializedName("bihua")
        val bihua: String = "",
        @SerializedName("bushou")
        val bushou: String = "",
        @SerializedName("jiegou")
        val jiegou: String = "",
        @SerializedName("bishun")
        val bishun: String = "",
        @SerializedName("wubi")
        val wubi: String = "",
        @SerializedName("english")
        val english: List<String> = listOf(),
        @SerializedName("explain")
        val explain: List<Explain> = listOf()
    ) {
        /**
         * Pairs one pinyin reading with its explanatory text.
         */
        data class Explain(
            @SerializedName("pinyin")
            val pinyin: String = "",
            @SerializedName("content")
            val content: String = ""
        )
    }
}
