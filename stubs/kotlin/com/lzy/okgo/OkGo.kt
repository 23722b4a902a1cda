package com.lzy.okgo

import android.app.Application
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.Response
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Stand-in for OkGo (not served here): form POSTs on the OkHttpClient that the app hands it, a
 * failed call tried again as often as setRetryCount says, and calls cancelled by tag or all.
 */
class OkGo private constructor() {
    private var client = OkHttpClient()
    private var retryCount = 0

    fun init(app: Application) = this

    fun setOkHttpClient(client: OkHttpClient) = apply { this.client = client }

    // Only NO_CACHE is asked for: every request goes to the network.
    fun setCacheMode(cacheMode: CacheMode) = this

    fun setRetryCount(retryCount: Int) = apply { this.retryCount = retryCount }

    fun cancelTag(tag: Any) = client.dispatcher().run { runningCalls() + queuedCalls() }
            .filter { it.request().tag() == tag }.forEach(Call::cancel)

    fun cancelAll() = client.dispatcher().cancelAll()

    class PostRequest<T>(private val url: String) {
        private var tag: Any? = null
        private val form = FormBody.Builder()
        private lateinit var converter: Converter<T>

        fun tag(tag: Any) = apply { this.tag = tag }

        fun params(params: Map<String, String>) = apply { params.forEach { (name, value) -> form.add(name, value) } }

        fun converter(converter: Converter<T>) = apply { this.converter = converter }

        fun adapt() = this

        /** Blocks until the reply; the response is not successful when the call fails. */
        fun execute(): Response<T> {
            val request = Request.Builder().url(url).tag(tag).post(form.build()).build()
            var tries = 0
            while (true) {
                val call = instance.client.newCall(request)
                try {
                    return call.execute().use { Response(converter.convertResponse(it), it.isSuccessful) }
                } catch (e: IOException) {
                    if (call.isCanceled || tries++ >= instance.retryCount) return Response<T>(null, false)
                }
            }
        }
    }

    companion object {
        private val instance = OkGo()

        fun getInstance() = instance

        fun <T> post(url: String) = PostRequest<T>(url)
    }
}
