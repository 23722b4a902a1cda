/*
 * Posts the caller's parameters to the jisuapi dictionary word endpoint with an appkey joined from
 * several parts, and cancels requests by tag or all at once. The tag set on a post lets
 * cancelRequestFromTag cancel that request later.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.Utils
import com.github.brinerio.chinesecharactersdictionary.R

object HttpUtils {

    /**
     * 发送post请求
     * @param parameterMap Map<String, String>
     * @param tag String
     * @return ANResponse<Any>
     */
    fun postOfResponse(parameterMap: Map<String, String>, tag: String = "null"): ANResponse<Any> {
        val secret = JNIUtils().getAuthKey(Utils.getApp().applicationContext)
        val centkey = "YOUR_KEY_PART"
        val map = HashMap<String, String>().also {
            // The caller's parameters go in first, so any appkey entry among them is replaced.
            it.putAll(parameterMap)
            //拼接 appkey
            it["appkey"] = secret + Utils.getApp().applicationContext.resources.getString(R.string.bk )+ centkey +"YOUR_KEY_SUFFIX"
        }

       // executeForString blocks the calling thread until the response arrives, so call this off
       // the main thread.
       return AndroidNetworking.post("https://api.jisuapi.com/zidian/word")
            .setTag(tag)
            .addBodyParameter(map)
            .setPriority(Priority.HIGH)
            .build()
            .executeForString()
    }

    /**
     * 取消请求
     * @param tag String
     */
    fun cancelRequestFromTag(tag: String) {
        AndroidNetworking.cancel(tag)
    }

    /**
     * 取消全部请求
     */
    fun cancelAllRequest() {
        AndroidNetworking.cancelAll()
    }
}
