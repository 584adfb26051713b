/*
 * Wraps each collector in a SafeCollector bound to the caller's coroutine context and calls
 * releaseIntercepted in finally, even if collectSafely throws.
 */
package app.flow

import app.flow.emit.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Flow<T>{
	final override suspend fun collect(collector: FlowCollector<T>) {
		val safeCollector = SafeCollector(collector, coroutineContext)
		try {
			collectSafely(safeCollector)
		} finally {
			safeCollector.releaseIntercepted()
		}
	}

	public abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
