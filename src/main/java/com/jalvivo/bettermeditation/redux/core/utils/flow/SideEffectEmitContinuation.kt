/*
 * Continuation for a suspending emit on EmptySideEffectCollector; on resume it stores the result,
 * sets the sign bit of label, then throws NullPointerException.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SideEffectEmitContinuation(
    private val owner: EmptySideEffectCollector<Any>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
