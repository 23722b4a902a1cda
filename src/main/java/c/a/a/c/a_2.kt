@file:JvmName("a_2")

package c.a.a.c

import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspending lambda is invoked as a plain function taking the continuation as its last argument.
 */
fun <E, R> (suspend (E) -> R).a(receiver: E, completion: Continuation<R>) {

    // Runs the block directly in the caller's thread; failures go to the completion
    val unintercepted = try {
        @Suppress("UNCHECKED_CAST")
        (this as (E, Continuation<R>) -> Any?).invoke(receiver, completion)
    } catch (e: Throwable) {
    completion.resumeWithException(e)
    return
    }

    // A suspended block resumes completion itself later; only an immediate result is passed on
    // here.
    if (unintercepted !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resume(unintercepted as R)
    }
}
