/*
 * Wraps a lambda as both an RxJava Function and Consumer. AuthObservableCallable uses kind 0 to
 * map the stored device to sendDeviceRegistration's source.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.redux.core.state.OnboardingState
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class WalletConsumerMapper(
    val function: (Any?) -> Any?,
    val kind: Int
) : Function<Any?, Any?>,
    Consumer<Any?> {
    override fun accept(it: Any?) {
        // accept runs the function and drops its result; both branches make the same call.
        when (kind) {
            0 -> function(it)
            else -> function(it)
        }
    }
    /**
     * Kind 0 expects SingleSource and any other kind OnboardingState; a mismatch throws
     * ClassCastException.
     */
    override fun apply(chatEntity: Any): Any? = when (kind) {

        0 -> function(chatEntity) as SingleSource<*>?

        else -> function(chatEntity) as OnboardingState?
    }
}
