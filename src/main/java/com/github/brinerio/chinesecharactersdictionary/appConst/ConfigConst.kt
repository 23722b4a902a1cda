/*
 * A compile-time constant flag enabling debug behaviour, set to true.
 */
package com.github.brinerio.chinesecharactersdictionary.appConst

object ConfigConst {
    const val DEBUG_ENABLE = true
}
