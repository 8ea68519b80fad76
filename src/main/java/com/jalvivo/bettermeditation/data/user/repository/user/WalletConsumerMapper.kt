package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as o_2

class WalletConsumerMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : o_2<Any?, Any?>,
    g_2<Any?> {
    /**
     * accept ignores kind and discards the function's result.
     */
    override fun accept(it: Any?) {
        when (kind) {
            0 -> function(it)
            else -> function(it)
        }
    }
    /**
     * Kind 0 expects c0_2 and any other kind OnboardingState; a mismatch throws
     * ClassCastException.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as c0_2<*>?

        else -> function(chatEntity) as OnboardingState?
    }
}
