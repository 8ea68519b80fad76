/*
 * Defines the merging contract that JourneysMergerImpl implements: it merges one entry at a time,
 * or a whole list against the same progress list and subscription flag.
 */
package com.jalvivo.bettermeditation.interactor.journeys.merger

import journeyentry.JourneyEntry
import app.journey.model2.Journey
import journey2.JourneyProgressEntry

/**
 * Merges journey entries with the user's progress into journey models
 */
interface JourneysMerger {

  fun mergeJourney(
    journeyEntry: JourneyEntry,
    progress: List<JourneyProgressEntry>,
    subscribed: Boolean
  ): Journey

  fun mergeJourneys(
    journeys: List<JourneyEntry>,
    progress: List<JourneyProgressEntry>,
    subscribed: Boolean
  ): ArrayList<Journey>
}
