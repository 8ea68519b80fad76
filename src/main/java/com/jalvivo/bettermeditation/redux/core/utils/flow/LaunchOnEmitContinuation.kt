/*
 * Keeps the resume state of a suspended LaunchOnFlowCollector.emit call and re-enters emit with
 * itself as the continuation when resumed. Suppress opens the internal ContinuationImpl to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Supplies the class, file and method names that debuggers report for this continuation.
 */
@DebugMetadata(
    c = "com.jalvivo.bettermeditation.redux.core.utils.flow.FlowSideEffectKt\$launch\$\$inlined\$on\$1\$1\$2",
    f = "FlowSideEffect.kt",
    l = [223],
    m = "emit"
)
internal class LaunchOnEmitContinuation(
    val collector: LaunchOnFlowCollector<*>,
    uCont: Continuation<Any?>?
) : ContinuationImpl(uCont) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the next emit call as a resumption of this continuation
        this.label = label or Int.MIN_VALUE
        // For a label such as 3, emit runs with the label set to Int.MIN_VALUE + 3, and the low
        // bits still hold the saved state.
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
