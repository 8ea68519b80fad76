package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.OfferState
import home.FeaturedCourseContent
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class ServiceStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    /**
     * Kind 0 expects c0_2, 1 FeaturedCourseContent, anything else OfferState; a mismatch throws
     * ClassCastException.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        1 -> function(chatEntity) as FeaturedCourseContent?

        else -> function(chatEntity) as OfferState?
    }
}
