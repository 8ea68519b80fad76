package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenState
import io.reactivex.functions.Function as o_2

class AgreementStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 expects AgreementState and all other kinds RainbowZenState; null is returned as is.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as AgreementState?

        else -> function(chatEntity) as RainbowZenState?
    }
}
