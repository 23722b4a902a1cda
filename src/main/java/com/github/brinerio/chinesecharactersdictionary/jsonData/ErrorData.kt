/*
 * Gson model for a response whose result is a plain string, not an object.
 */
package com.github.brinerio.chinesecharactersdictionary.jsonData

import com.google.gson.annotations.SerializedName

data class ErrorData(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("result")
    val result: String = ""
)
