/*
 * Tests AbstractFlow's collect with a small flow whose collectSafely runs a given block. Values
 * must arrive in order, and cancelling the collector must stop the emitter. Emitting from another
 * dispatcher, from another Job, or after collect has returned must throw IllegalStateException.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractFlowTest {
    /**
     * Wraps a block as collectSafely, so a test can emit from any context it chooses.
     */
    private fun flow(block: suspend (FlowCollector<Int>) -> Unit) = object : AbstractFlow<Int>() {
        override suspend fun collectSafely(collector: FlowCollector<Int>) = block(collector)
    }

    private val oneTwoThree = flow { collector -> (1..3).forEach { collector.emit(it) } }

    @Test
    fun valuesArriveInOrder() = runBlocking {
        val values = mutableListOf<Int>()
        oneTwoThree.collect { values += it }
        assertEquals(listOf(1, 2, 3), values)
    }

    @Test
    fun cancelledCollectorStopsTheEmitter() = runBlocking {
        val values = mutableListOf<Int>()
        // cancel() cancels the launched coroutine, so the next emit fails its active check and 3
        // never arrives. join waits for that end.
        launch { oneTwoThree.collect { values += it; if (it == 2) cancel() } }.join()
        assertEquals(listOf(1, 2), values)
    }

    @Test
    fun emitOutsideTheCollectingCoroutineFails() = runBlocking {
        val otherDispatcherOrJob = listOf<suspend (FlowCollector<Int>) -> Unit>(
            { withContext(Dispatchers.Default) { it.emit(1) } }, { coroutineScope { launch { it.emit(1) } } })
        for (emitter in otherDispatcherOrJob) {
            assertTrue(runCatching { flow(emitter).collect {} }.exceptionOrNull() is IllegalStateException)
        }
        var kept: FlowCollector<Int>? = null
        // The collector escapes the block, and an emit after collect has returned is refused.
        flow { kept = it }.collect {}
        assertTrue(runCatching { kept!!.emit(1) }.exceptionOrNull() is IllegalStateException)
    }
}
