package streams

/**
 * The same stream as [reactive.ActionStream], under the name that the dispatcher imports.
 */
typealias ActionStream<T> = reactive.ActionStream<T>
