@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation used to resume [LaunchEffectCollector.collect]. */
class LaunchEffectCollectContinuation(
    private val collector: LaunchEffectCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * Resume point of collect. invokeSuspend sets the sign bit to mark a resumption, and the
     * remaining bits keep the step.
     */
    var label: Int = 0

    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the next collect call as a resumption of this continuation
        this.label = label or Int.MIN_VALUE
        return (collector::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
