package app.flow

// The flow types that this package builds on are kotlinx.coroutines' own.
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
