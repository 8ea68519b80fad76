/*
 * Adapts a lambda to an RxJava Function whose result is cast by kind: 0 to SingleSource, 1 to
 * AudioScreenState, others to LocalPurchaseValuesModel; null passes, and a mismatch throws
 * ClassCastException.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.AudioScreenState
import app.pricing.LocalPurchaseValuesModel
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

class MultiStateMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?> {
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        1 -> function(chatEntity) as AudioScreenState?

        else -> function(chatEntity) as LocalPurchaseValuesModel?
    }
}
