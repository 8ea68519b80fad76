package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class StateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kind 0 must return CompletableSource and every other kind SyvoTiaState, or null.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as CompletableSource?

        else -> function(chatEntity) as SyvoTiaState?
    }
}
