package reactive

import io.reactivex.Observable

/**
 * The stream of actions, or of values, that a middleware reads and returns.
 */
typealias ActionStream<T> = Observable<T>
