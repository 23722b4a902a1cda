/*
 * String keys naming the two dictionary queries: character meaning and pinyin lookup.
 */
package com.github.brinerio.chinesecharactersdictionary.appConst

object ApiConst {
    /**
     * 汉字释义
     */
    const val QUERY_CHINESE = "query"
    /**
     * 根据拼音查询汉字
     */
    const val QUERY_PINYIN = "querypy"
}
