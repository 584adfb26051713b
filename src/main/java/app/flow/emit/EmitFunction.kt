package app.flow.emit

import app.flow.FlowCollector
import kotlin.coroutines.Continuation

// The suspending emit reference, seen as a plain three-argument function (collector, value, continuation).
@Suppress("UNCHECKED_CAST")
private val emitFunction =
    FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>

/**
 * Every caller gets the same shared function object, built once when the file loads.
 */
internal fun getEmitFunction(): Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> = emitFunction
