package streams

import io.reactivex.Flowable

/**
 * A stream of effects that screens subscribe to.
 */
typealias ConcatSources<T> = Flowable<T>
