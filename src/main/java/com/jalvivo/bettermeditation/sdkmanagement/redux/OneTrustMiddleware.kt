package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.AcceptedAll
import app.redux.action.Action
import analytics.AnalyticsTracker
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import params.ParamsMapper
import reactive.ActionStream

class OneTrustMiddleware(
  private val analytics: AnalyticsTracker,
  private val paramsMapper: ParamsMapper
) : Middleware {

  // Tracks the "allow all" consent choice with every consent category; emits no further actions
  val acceptedAllEffect = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
    AcceptedAllActionFilterFlow(rxActions.asFlow())
      .transformLatest<Any, Action> { value ->
        val action = value as AcceptedAll
        // Sorting fixes the order of the joined string,
        // "functional|performance|social_media|targeting", whatever order the list is written in.
        analytics.track(
          action.source,
          OneTrustResult.ALLOW_ALL,
          listOf("targeting", "performance", "functional", "social_media").sorted().joinToString("|")
        )
        // An empty flow completes at once, so the effect dispatches nothing back and the tracking
        // call is its only work.
        emitAll(emptyFlow())
      }
      .asObservable()
  }

  // Reacts to stop commands; emits no further actions
  val stopCommandEffect = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
    StopCommandFilterFlow(rxActions.asFlow())
      .transformLatest<Any, Action> {
        // Matching stop commands are consumed, and no action follows them.
        emitAll(emptyFlow())
      }
      .asObservable()
  }

  // The store runs both effects.
  override val effects = listOf(acceptedAllEffect, stopCommandEffect)
}
