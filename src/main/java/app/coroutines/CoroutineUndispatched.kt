@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts this block in the current thread without dispatching it and
 * passes its result or failure to [completion].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Results go to the probe-wrapped continuation, not to completion directly, so debug probes
    // see the coroutine finish.
    val probeCompletion = probeCoroutineCreated(completion)

    // Run the block with the completion's context installed on this thread
    val result = try {
        val ctx = completion.context
        // Installs the thread-context elements of the completion's context for the synchronous
        // part of the block. The old values must be restored even when the block throws.
        val oldValue = updateThreadContext(ctx, null)

        try {
            startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(ctx, oldValue)
        }
    } catch (e: Throwable) {
        // Failures thrown synchronously by the block are delivered through the continuation, not
        // thrown to the caller.
        probeCompletion.resumeWithException(e)
        return
    }

    // When suspended, the block resumes the completion itself later, so only an immediate result
    // is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resume(result as T)
    }
}

/**
 * Runs [block] undispatched in this scope coroutine and returns its result,
 * or [COROUTINE_SUSPENDED] when the coroutine still has to wait.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes a failed state, so it goes through makeCompletingOnce like
        // any other result.
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // Returns COMPLETING_WAITING_CHILDREN while child jobs are still running. The final result
    // then arrives through uCont.
    val state = this.makeCompletingOnce(result)

    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (state is CompletedExceptionally) {
        val rawCause = state.cause
        val cause = when {
            // Stack traces are recovered only when enabled and uCont can supply a stack frame.
            RECOVER_STACK_TRACES && this.uCont is CoroutineStackFrame -> recoverStackTrace(rawCause, this.uCont)
            else -> rawCause
        }

        throw cause
    }

    // Unwraps states boxed by the job, giving the plain value.
    return state.unboxState()
}

/**
 * Like [startUndispatchedOrReturn], but a timeout of this coroutine itself
 * does not throw; the block's own result is returned instead.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = this.makeCompletingOnce(result)

    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (state is CompletedExceptionally) {
        // This coroutine's own timeout
        if (state.cause is TimeoutCancellationException && (state.cause as TimeoutCancellationException).coroutine === this) {
            if (result is CompletedExceptionally) {
                // A failed block result is rethrown
                val rawCause = result.cause
                val cause = when {
                    RECOVER_STACK_TRACES && this.uCont is CoroutineStackFrame -> recoverStackTrace(rawCause, this.uCont)
                    else -> rawCause
                }

                throw cause
            }

            // The block's own value is returned even though the job itself timed out.
            return result
        }
        // Any other failure is rethrown
        else {
            val rawCause = state.cause
            val cause = when {
                RECOVER_STACK_TRACES && this.uCont is CoroutineStackFrame -> recoverStackTrace(rawCause, this.uCont)
                else -> rawCause
            }

            throw cause
        }
    }

    return state.unboxState()
}
