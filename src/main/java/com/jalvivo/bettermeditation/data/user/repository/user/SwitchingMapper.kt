package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class SwitchingMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kind 0 must yield SingleSource and any other kind CompletableSource; a null result passes either cast.
     */
    override fun apply(listModel: Any): Any? = when (kind) {

        0 -> function(listModel) as SingleSource<*>?

        else -> function(listModel) as CompletableSource?
    }
}
