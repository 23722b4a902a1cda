package com.lzy.okgo.cache

/** Stand-in for OkGo's cache modes: the app only asks for none. */
enum class CacheMode { NO_CACHE }
