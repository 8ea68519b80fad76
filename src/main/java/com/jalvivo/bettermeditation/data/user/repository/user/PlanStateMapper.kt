package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedChatState
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class PlanStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 expects c0_2, 1 FeaturedChatState, any other value DiscoveryState; a null result
     * passes every cast unchanged.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        1 -> function(chatEntity) as FeaturedChatState?

        else -> function(chatEntity) as DiscoveryState?
    }
}
