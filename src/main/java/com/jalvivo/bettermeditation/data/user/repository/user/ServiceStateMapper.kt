/*
 * Wraps a lambda as an RxJava Function that checks the result's type by kind.
 * AuthObservableCallable uses kind 0, where the lambda turns a stored auth record into
 * authorizeStored's source.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.OfferState
import home.FeaturedCourseContent
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ServiceStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?> {
    /**
     * Kind 0 expects SingleSource, 1 FeaturedCourseContent, anything else OfferState; a mismatch throws
     * ClassCastException.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        // Each target type is nullable, so a null result passes the cast unchanged.
        0 -> function(chatEntity) as SingleSource<*>?

        1 -> function(chatEntity) as FeaturedCourseContent?

        else -> function(chatEntity) as OfferState?
    }
}
