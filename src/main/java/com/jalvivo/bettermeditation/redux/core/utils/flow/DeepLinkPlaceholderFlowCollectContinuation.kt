/*
 * Keeps the resume state of a suspended DeepLinkPlaceholderFlow.collect call by storing the
 * resumed outcome and a flagged label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Intrinsics

class DeepLinkPlaceholderFlowCollectContinuation(
    val flow: DeepLinkPlaceholderFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The flag can be applied more than once safely in terms of value: ORing an already
        // flagged label with Int.MIN_VALUE leaves it unchanged.
        this.label = label or Int.MIN_VALUE
        Intrinsics.k()
        throw NullPointerException()
    }
}
