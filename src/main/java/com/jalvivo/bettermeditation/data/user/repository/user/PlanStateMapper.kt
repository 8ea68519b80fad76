package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.domain.plan.mapper.FeaturedChatState
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PlanStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kind 0 expects SingleSource, 1 FeaturedChatState, any other value DiscoveryState; a null result
     * passes every cast unchanged.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as SingleSource<*>?

        1 -> function(chatEntity) as FeaturedChatState?

        else -> function(chatEntity) as DiscoveryState?
    }
}
