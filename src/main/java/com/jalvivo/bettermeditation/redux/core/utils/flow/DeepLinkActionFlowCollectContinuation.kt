/*
 * Keeps the resume state of a suspended DeepLinkActionFlow.collect call and re-enters collect when
 * resumed. The file-level Suppress lets it extend the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeepLinkActionFlowCollectContinuation(
    val flow: DeepLinkActionFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the next collect call as a resumption of this continuation
        this.label = label or Int.MIN_VALUE
        // The cast treats the suspend reference as (argument, continuation) -> Any?, which is its
        // JVM shape. Because of this, the call's result or suspension marker goes straight back to
        // whoever resumed this continuation.
        return (flow::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
