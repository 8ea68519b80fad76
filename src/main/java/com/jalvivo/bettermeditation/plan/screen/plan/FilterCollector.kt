package com.jalvivo.bettermeditation.plan.screen.plan

import effect.MessageEffect
import kotlinx.coroutines.flow.FlowCollector

// Passes on only NoOp effects, dropping every other value.
internal class FilterCollector<T>(
  private val downstream: FlowCollector<MessageEffect.NoOp>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A statement-form when needs no else branch, so unmatched values fall through without error.
    when (value) {
      is MessageEffect.NoOp -> downstream.emit(value)
    }
  }
}
