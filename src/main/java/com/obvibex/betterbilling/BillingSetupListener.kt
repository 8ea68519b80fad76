/*
 * Bridges the billing client's connection callback to a suspended coroutine, resuming it with the
 * setup response code.
 */
package com.obvibex.betterbilling

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class BillingSetupListener(
  private val resumedFlag: Ref.BooleanRef,
  private val continuation: Continuation<Int>
) : BillingClientStateListener {

  override fun onBillingSetupFinished(result: BillingResult) {
    // The shared flag makes the continuation resume only once, because resuming it a second time
    // throws.
    if (resumedFlag.element.not()) {
      resumedFlag.element = true
      continuation.resume(result.responseCode)
    }
  }

  override fun onBillingServiceDisconnected() = Unit
}
