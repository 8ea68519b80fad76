/*
 * Keeps the resume state of a suspended ThrowingStateCollector.emit call. Each resumption records
 * the Result's raw value and re-enters emit with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.jalvivo.bettermeditation.redux.core.utils.flow.FlowSideEffectKt\$deepLinkEffect\$\$inlined\$deepLink\$1\$1\$2",
    f = "FlowSideEffect.kt",
    l = [223],
    m = "emit"
)
class DeepLinkThrowingStateEmitContinuation(
    val collector: ThrowingStateCollector,
    uCont: Continuation<Any?>?
) : ContinuationImpl(uCont) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.value is the raw Result payload, either the success value or a failure wrapper,
        // so a failed resume is stored here instead of being thrown.
        this.result = result.value
        // Marks the next emit call as a resumption of this continuation
        this.label = label or Int.MIN_VALUE
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
