package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import io.reactivex.CompletableSource as e_2
import io.reactivex.functions.Function as o_2

class StateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 must return e_2 and every other kind SyvoTiaState, or null.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as e_2?

        else -> function(chatEntity) as SyvoTiaState?
    }
}
