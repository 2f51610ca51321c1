@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Creates a coroutine from this block and starts it with cancellable resumption.
 * A failure while starting is passed to [completion] and rethrown.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        val coroutine = createCoroutineUnintercepted(receiver, completion)
        // The block runs only once the dispatcher picks up this resume; onCancellation is called
        // if the job is already cancelled by then.
        coroutine.intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        dispatcherFailure(completion, e)
    }
}

/**
 * Resumes this continuation with cancellable resumption.
 * A failure while resuming is passed to [fatalCompletion] and rethrown.
 */
fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        dispatcherFailure(fatalCompletion, e)
    }

/**
 * Reports the failure to [completion] and rethrows it.
 */
private fun dispatcherFailure(completion: Continuation<*>, e: Throwable) {
    // Completing with the failure lets whoever waits on completion finish instead of waiting
    // forever.
    completion.resumeWith(Result.failure(e))
    // The rethrow also surfaces a dispatcher failure to the caller of the starter.
    throw e
}
