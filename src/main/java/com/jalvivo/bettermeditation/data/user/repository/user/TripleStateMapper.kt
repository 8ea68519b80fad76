package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.SoundState
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class TripleStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kinds 0 and 1 both expect c0_2, and every other kind expects SoundState.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        1 -> function(chatEntity) as c0_2<*>?

        else -> function(chatEntity) as SoundState?
    }
}
