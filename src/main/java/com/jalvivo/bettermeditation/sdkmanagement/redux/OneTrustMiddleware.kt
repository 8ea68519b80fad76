package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.AcceptedAll
import app.redux.action.Action
import app.redux.action.PlayerCommand
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import onetrust.OneTrustEventsTracker
import params.ParamsMapper
import reactive.ActionStream

class OneTrustMiddleware(
  val analytics: OneTrustEventsTracker,
  val paramsMapper: ParamsMapper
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
        // A stop is tracked as a privacy-choices reject-all; no action follows it.
        StopCommandEffect(this@OneTrustMiddleware, state)(it as PlayerCommand.StopCommand)
        emitAll(emptyFlow())
      }
      .asObservable()
  }

  // The privacy-choices tap, the privacy-choices screen view (with the consent at that moment) and
  // the privacy-choices opt-in, each tracked by its handler.
  val privacyChoicesTapEffect = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
    ProgressChangedFilterFlow(rxActions.asFlow())
      .transformLatest { PrivacyChoicesTapHandler(state, this@OneTrustMiddleware)(this, it as PlayerEvent.OnProgressChanged) }
      .asObservable()
  }
  val privacyChoicesScreenViewEffect = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
    ResetCommandFilterFlow(rxActions.asFlow())
      .transformLatest { PrivacyChoicesScreenViewHandler(state, this@OneTrustMiddleware)(this, it as PlayerCommand.ResetCommand) }
      .asObservable()
  }
  val privacyChoicesOptInEffect = { rxActions: ActionStream<Action>, state: () -> ApplicationState ->
    PauseCommandFilterFlow(rxActions.asFlow())
      .transformLatest { PrivacyChoicesOptInHandler(state, this@OneTrustMiddleware)(this, it as PlayerCommand.PauseCommand) }
      .asObservable()
  }

  // The store runs every effect.
  override val effects = listOf(
    acceptedAllEffect, stopCommandEffect, privacyChoicesTapEffect, privacyChoicesScreenViewEffect, privacyChoicesOptInEffect
  )
}
