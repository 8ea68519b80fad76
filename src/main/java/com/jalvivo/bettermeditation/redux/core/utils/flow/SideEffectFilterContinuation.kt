/*
 * Continuation tied to a SideEffectFlow; on resume it stores the result, sets the sign bit of
 * label, calls Intrinsics.k, and then throws NullPointerException.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Intrinsics

class SideEffectFilterContinuation(
    private val owner: SideEffectFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        Intrinsics.k()
        throw NullPointerException()
    }
}
