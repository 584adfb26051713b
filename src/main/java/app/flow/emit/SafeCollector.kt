/*
 * Checks each emission before handing it to the downstream collector. After releaseIntercepted it
 * refuses the value. A cancelled caller gets CancellationException from ensureActive. A caller
 * whose Job or interceptor is not the very one in collectContext gets IllegalStateException.
 */
package app.flow.emit

import app.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Passes each value to the downstream collector, and only from the coroutine that collect runs in.
 */
internal class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Emission after the flow's collection has ended" }
        val context = currentCoroutineContext()
        context.ensureActive()
        // These are identity checks: withContext(Dispatchers.Default) swaps the interceptor and
        // launch makes a new Job, so either one fails here.
        check(context[Job] === collectContext[Job] &&
            context[ContinuationInterceptor] === collectContext[ContinuationInterceptor]) {
            "Emission from another coroutine context than the one collect was called in: $context"
        }
        @Suppress("UNCHECKED_CAST")
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            getEmitFunction()(collector as FlowCollector<Any?>, value, continuation)
        }
    }

    fun releaseIntercepted() {
        // From then on emit fails, as it does for a collector kept past collect.
        released = true
    }
}
