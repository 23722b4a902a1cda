/*
 * Intent extra keys for the main screen's search input and the chosen API.
 */
package com.github.brinerio.chinesecharactersdictionary.appConst

object IntentConst {
    /***********MainActivity**********/
    const val MAIN_SEARCH_INPUT = "search_input"

    /***********Intent**********/
    const val API = "api"
}
