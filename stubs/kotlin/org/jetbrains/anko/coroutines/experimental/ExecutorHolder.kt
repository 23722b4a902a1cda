package org.jetbrains.anko.coroutines.experimental

import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.newFixedThreadPoolContext

// Shared "bg" pool sized at twice the number of available processors.
val executor: CoroutineContext = newFixedThreadPoolContext(2 * Runtime.getRuntime().availableProcessors(), "bg")
