/*
 * Wraps a lambda as an RxJava Function that passes the input unchanged and casts the result by
 * kind.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.SoundState
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class TripleStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kinds 0 and 1 both expect SingleSource, and every other kind expects SoundState.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        // Kinds 0 and 1 apply the same cast; a null result passes, and a value of the wrong type
        // throws ClassCastException.
        0 -> function(chatEntity) as SingleSource<*>?

        1 -> function(chatEntity) as SingleSource<*>?

        else -> function(chatEntity) as SoundState?
    }
}
