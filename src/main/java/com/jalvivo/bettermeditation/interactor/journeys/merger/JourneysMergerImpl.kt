/*
 * Builds Journey models from a journey entry and the user's progress. For each meditation it
 * decides whether the meditation is finished, whether it is locked, and which day it is. It then
 * totals the duration and counts the finished meditations. mergeJourneys calls mergeJourney for
 * each entry in order, with the same progress list and flag.
 */
package com.jalvivo.bettermeditation.interactor.journeys.merger

import rounding.DurationRounder
import journeyentry.JourneyEntry
import app.journey.model2.Journey
import app.journey.model2.Meditation
import journey2.JourneyProgressEntry
import kotlin.math.ceil

class JourneysMergerImpl : JourneysMerger {

  override fun mergeJourney(
    journeyEntry: JourneyEntry,
    progress: List<JourneyProgressEntry>,
    subscribed: Boolean
  ): Journey {

    // Progress is matched only by meditation id, so progress entries from other journeys are
    // harmless and duplicates change nothing.
    val finishedMeditationsIds = progress.map { it.meditationId }

    // A payable journey is locked as a whole for an unsubscribed user, and this also locks every
    // meditation in it.
    val journeyIsLocked = journeyEntry.payable && !subscribed

    var lastFinishedMeditationPosition = -1
    // toList evaluates the sequence in index order, so lastFinishedMeditationPosition is updated
    // before later indices read it.
    val meditations = journeyEntry.meditations.asSequence().mapIndexed { meditationIndex, entry ->
      val isFinished = entry.id in finishedMeditationsIds

      if (isFinished) {
        lastFinishedMeditationPosition = meditationIndex
      }

      val isCurrent = meditationIndex == lastFinishedMeditationPosition + 1
      // Example with A, B and C where only A is finished: A is open, B is current and open, and C
      // is locked. Index 0 is never locked by position.
      val isLocked = journeyIsLocked || !isFinished && meditationIndex != 0 && !isCurrent
      val subtitle = entry.description
        .ifEmpty {
          journeyEntry.description
        }
      Meditation(
        id = entry.id,
        journeyId = entry.journeyId,
        audio = entry.audio,
        duration = entry.duration,
        finished = isFinished,
        locked = isLocked,
        dayNumber = meditationIndex + 1,
        description = subtitle,
      )

    }.toList()

    val finishedMeditations = meditations.count { it.finished }

    val durationSec = meditations.sumBy { it.duration.toInt() }
    // Seconds become minutes rounded up, for example 610 s gives 11, before DurationRounder
    // adjusts them.
    val durationMinutes = DurationRounder.round(ceil(durationSec / 60f))
    return Journey(
      id = journeyEntry.id,
      title = journeyEntry.title,
      description = journeyEntry.description,
      largeImageUrl = journeyEntry.largeImageUrl,
      thumbnailImageUrl = journeyEntry.thumbnailImageUrl,
      locked = journeyIsLocked,
      position = journeyEntry.position,
      durationMinutes = durationMinutes,
      meditations = meditations,
      finishedCount = finishedMeditations,
      color = journeyEntry.color
    )
  }

  override fun mergeJourneys(
    journeys: List<JourneyEntry>,
    progress: List<JourneyProgressEntry>,
    subscribed: Boolean
  ): ArrayList<Journey> {

    val journeyList = ArrayList<Journey>()

    for (journeyEntry in journeys) {
      journeyList.add(mergeJourney(journeyEntry, progress, subscribed))
    }
    return journeyList
  }
}
