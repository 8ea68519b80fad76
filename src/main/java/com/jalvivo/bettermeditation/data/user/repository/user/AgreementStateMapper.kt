package com.jalvivo.bettermeditation.data.user.repository.user

import data.entity.AgreementEntity
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenState
import io.reactivex.functions.Function

/**
 * Maps the stored agreement entity to a domain AgreementState. As an Rx function it hands its input
 * to function and casts the result by kind.
 */
class AgreementStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function1<AgreementEntity?, AgreementState>, Function<Any?, Any?> {

    internal constructor(repository: UserRepositoryImpl) : this({ if (it != null) AgreementState.Accepted else AgreementState.NotAccepted }, 0)

    override fun invoke(it: AgreementEntity?) =
        if (it != null) AgreementState.Accepted else AgreementState.NotAccepted

    /**
     * Kind 0 expects AgreementState and all other kinds RainbowZenState; null is returned as is.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as AgreementState?

        else -> function(chatEntity) as RainbowZenState?
    }
}
