/*
 * Keeps the resume state of a suspended EmptyEventCollector.emit call. Suppress gives it access to
 * the internal ContinuationImpl and to Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Sets the class, file and method names that stack traces and debuggers report for this
 * continuation.
 */
@DebugMetadata(
    c = "com.jalvivo.bettermeditation.redux.core.utils.flow.FlowSideEffectKt\$deepLinkEffect\$\$inlined\$deepLink\$1\$3\$2",
    f = "FlowSideEffect.kt",
    l = [223],
    m = "emit"
)
class DeepLinkEmptyEventCollectorEmitContinuation(
    val collector: EmptyEventCollector,
    uCont: Continuation<Any?>?
) : ContinuationImpl(uCont) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing with Int.MIN_VALUE sets only the sign bit, so label 1 becomes Int.MIN_VALUE + 1
        // and the low bits keep the saved state.
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
