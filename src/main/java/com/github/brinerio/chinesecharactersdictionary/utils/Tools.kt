package com.github.brinerio.chinesecharactersdictionary.utils

/**
 * Only the exact string "0" counts as success; "00" or " 0" fail.
 */
object Tools {

    /**
     * 检查网络请求状态码(not just a http request)
     * @param status String
     */
    fun checkStatusCode(status: String): Boolean = status == "0"
}
