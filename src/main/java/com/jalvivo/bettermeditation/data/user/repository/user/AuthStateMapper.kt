/*
 * Adapts a lambda to both an RxJava Function and Consumer, passing each input unchanged to it;
 * kind only selects the cast applied to apply's result.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationCacheState
import app.meditation.moment.MomentEntry
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AuthStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?>,
    Consumer<Any?> {
    override fun accept(it: Any?) {
        // Both branches call the function and drop its result, so kind has no effect in accept.
        when (kind) {
            0 -> function(it)
            else -> function(it)
        }
    }
    override fun apply(chatEntity: Any): Any? = when (kind) {

        // Kind 0 casts to AgreementState, 1 to MomentEntry, others to ApplicationCacheState; null
        // passes, and a mismatch throws ClassCastException.
        0 -> function(chatEntity) as AgreementState?

        1 -> function(chatEntity) as MomentEntry?

        else -> function(chatEntity) as ApplicationCacheState?
    }
}
