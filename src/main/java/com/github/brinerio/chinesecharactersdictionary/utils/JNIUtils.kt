/*
 * Bridges to native code; the companion init loads the authhelp library when the class is first
 * used.
 */
package com.github.brinerio.chinesecharactersdictionary.utils

class JNIUtils {

    companion object {
        init {
            System.loadLibrary("authhelp")
        }
    }

    external fun getAuthKey(context: Any): String

}
