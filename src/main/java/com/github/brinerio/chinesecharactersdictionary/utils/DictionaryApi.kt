/*
 * Sends blocking dictionary lookups over HTTP through OkGo and lets callers cancel them by tag or
 * all at once. queryWord merges the caller's parameters with an app key from getAppKey, then posts
 * them to a URL that the dictionary.url system property can override; execute waits for the
 * response.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

import com.blankj.utilcode.util.Utils
import com.github.brinerio.chinesecharactersdictionary.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response

class DictionaryApi {

    companion object {
        fun queryWord(parameterMap: Map<String, String>, tag: String): Response<String> {
            // Copying into a new map leaves the caller's map untouched, and any appkey the caller
            // passed is replaced next.
            val map = java.util.HashMap<String, String>()
            map.putAll(parameterMap)
            map["appkey"] = getAppKey()

            // The tag lets cancelTag stop this request later.
            return OkGo.post<String>(System.getProperty("dictionary.url", "https://api.jisuapi.com/zidian/word"))
                    .tag(tag)
                    .params(map)
                    .converter(StringConvert())
                    .adapt()
                    .execute()
        }

        // The app key is put together from a native part, a resource string and a fixed suffix.
        private fun getAppKey(): String {
            return JNIUtils().getAuthKey(Utils.getApp().applicationContext) + Utils.getApp().applicationContext.resources.getString(R.string.bk) + "YOUR_KEY_SUFFIX"
        }

        fun cancelTag(tag: String) {
            OkGo.getInstance().cancelTag(tag)
        }

        fun cancelAll() {
            OkGo.getInstance().cancelAll()
        }
    }

}
