/*
 * Sets up app-wide libraries once, when the process starts: the utility library is initialised,
 * LogUtils output is switched off, OkGo's shared HTTP client is configured, and LoadSir's global
 * page-state callbacks are registered.
 */
package com.github.brinerio.chinesecharactersdictionary

import com.kingja.loadsir.callback.SuccessCallback
import com.github.brinerio.chinesecharactersdictionary.callback.EmptyCallback
import com.github.brinerio.chinesecharactersdictionary.callback.ErrorCallback
import com.github.brinerio.chinesecharactersdictionary.callback.LoadingCallback
import com.github.brinerio.chinesecharactersdictionary.callback.TimeoutCallback
import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.kingja.loadsir.core.LoadSir
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class MyApplication : Application(){
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)

        LogUtils.getConfig().setLogSwitch(false)

        // Builds a client with a 15-second limit on each connect, read and write.
        val newBuilder = OkHttpClient().newBuilder()
        with(newBuilder) {
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            connectTimeout(15, TimeUnit.SECONDS)
        }

        // OkGo's shared instance uses the client built above, so each request skips caching and is
        // retried up to 3 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(newBuilder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(3)


        // SuccessCallback is registered and made the default, so pages using this builder start in
        // the success state.
        LoadSir.beginBuilder().apply {
            // Registering each callback lets pages switch to the loading, error, empty or timeout
            // state by its class.
            addCallback(LoadingCallback())
            addCallback(ErrorCallback())
            addCallback(SuccessCallback())
            addCallback(EmptyCallback())
            addCallback(TimeoutCallback())
            // 设置成功后显示的
            setDefaultCallback(SuccessCallback::class.java)
        }.commit()
    }
}
