package org.app.core.concurrent.background

import b.b.a.e
import c.a.a.ag

// Shared "bg" pool sized at twice the number of available processors.
val executor: e = ag.a(2 * Runtime.getRuntime().availableProcessors(), "bg")
