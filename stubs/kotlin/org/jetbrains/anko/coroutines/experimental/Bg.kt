package org.jetbrains.anko.coroutines.experimental

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async

/** Stand-in for Anko's bg (not served here): the block runs on the shared pool, executor. */
fun <T> bg(block: () -> T): Deferred<T> = async(executor) { block() }
