package com.lzy.okgo.convert

import okhttp3.Response

/** Stand-in for OkGo's converters: a reply's body as the request's result. */
interface Converter<T> {
    fun convertResponse(response: Response): T
}

class StringConvert : Converter<String> {
    override fun convertResponse(response: Response): String = response.body()!!.string()
}
