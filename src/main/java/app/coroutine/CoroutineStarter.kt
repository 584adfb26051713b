/*
 * Starts suspend blocks directly on the calling thread, with no dispatch, using kotlinx.coroutines
 * internals; the file-wide suppression is what allows those internal members to be referenced.
 * startBlock hands every outcome to a completion continuation. runBlockInScope instead finishes a
 * ScopeCoroutine itself and returns either the value or COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block on the current thread without dispatching and resumes the completion with its result.
internal fun <R, T> (suspend R.() -> T).startBlock(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Installs the context's thread-local elements for the synchronous part of the start; the
        // finally restores them even when the block throws.
        val countOrElement = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, countOrElement)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered to the completion as a failure instead of escaping to
        // the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // Suspended: the block resumes the completion itself later.
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

// Runs the block undispatched in this scope and returns its result, or COROUTINE_SUSPENDED if it has to wait.
internal fun <T, R> ScopeCoroutine<T>.runBlockInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val state: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion = this)
    } catch (e: Throwable) {
        // Wrapping the throwable lets makeCompletingOnce treat it as an exceptional final state.
        CompletedExceptionally(e)
    }
    if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val v = makeCompletingOnce(state)
    // Children are still running, so the scope finishes later and the caller must suspend.
    if (v === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (v is CompletedExceptionally) throw v.cause
    return v.unboxState()
}
