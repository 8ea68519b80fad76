package stream

/**
 * The same stream as [reactive.ActionStream], under the name that the side effects import.
 */
typealias ActionStream<T> = reactive.ActionStream<T>
