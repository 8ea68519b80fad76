/*
 * Acts as a three-way zip combiner that casts journeys, progress and subscription state and passes
 * them to the owner's journeysMerger, reducing the state to a subscribed flag.
 */
package com.jalvivo.bettermeditation.interactor.journeys

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import events.EventDispatcher
import io.reactivex.functions.Function3
import journeyentry.JourneyEntry
import journey2.JourneyProgressEntry
import log.EventLog

class JourneysZipFunction(
  private val owner: Any // the GetJourneysUseCase when used as zip function
) : Function3<Any, Any, Any, Any>, EventDispatcher.Listener<EventLog> {
  /**
   * Event logs are received and ignored.
   */
  override fun invoke(eventLog: EventLog) {
    // nothing to do
  }

  /**
   * The owner must be a GetJourneysUseCase, or the cast throws.
   */
  override fun apply(
    journeys: Any,
    progress: Any,
    subscriptionState: Any
  ): Any = (owner as GetJourneysUseCase).journeysMerger.mergeJourneys(journeys as List<JourneyEntry>, progress as List<JourneyProgressEntry>, subscriptionState is SubscriptionState.Subscribed)
}
