package stream

import io.reactivex.Observable

/**
 * The stream of actions that middlewares read and return.
 */
typealias ActionStream<T> = Observable<T>
