package com.jalvivo.bettermeditation.interactor.breathing

import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import goal.Goal
import breathing.model.BreathingSession

class BreathingSessionsCombiner() :
    io.reactivex.functions.Function3<List<BreathingSession>, List<Int>, List<Goal>, List<BreathingSession>>,
    Bundleable.Creator<Timeline.Period>,
    xj.r_2.a_2<th.b_2> {

    /**
     * Both arguments are ignored, so this builds the same combiner as the no-arg constructor.
     */
    constructor(source: th.b_2.a_2, index: Int) : this()

    // Moves the session matching the user's first goal to the end of the list.
    override fun b(
        breathingSessions: List<BreathingSession>,
        userGoals: List<Int>,
        goals: List<Goal>
    ): List<BreathingSession> {
        var allSessions = breathingSessions

        // With no chosen goals, the input list is returned unchanged.
        if (userGoals.isNotEmpty()) {
            val firstUserGoalId = userGoals.first()
            // Throws NoSuchElementException if no goal has the user's first chosen id.
            val userMostRelevantGoal = goals.first { it.id == firstUserGoalId }

            // Only the first session with a matching tag moves. The other sessions keep their
            // order.
            val mostRelevantSession = allSessions.firstOrNull { session ->
                session.goalTags.contains(userMostRelevantGoal.tag)
            }

            if (mostRelevantSession != null) {
                // minus removes only the first equal element and plus appends it, so [A, B, C]
                // with B matching becomes [A, C, B].
                allSessions = allSessions.minus(mostRelevantSession)
                allSessions = allSessions.plus(listOf(mostRelevantSession))
            }
        }

        return allSessions
    }

    // Restores a period from its bundled fields.
    override fun fromBundle(bundle: Bundle): Timeline.Period {
        // Each missing key falls back to a default, so an empty bundle gives window 0, position 0
        // and a non-placeholder period.
        val windowIndex = bundle.getInt(Timeline.Period.p, 0)
        val durationUs = bundle.getLong(Timeline.Period.s, -9223372036854775807L)
        val positionInWindowUs = bundle.getLong(Timeline.Period.u, 0L)
        val isPlaceholder = bundle.getBoolean(Timeline.Period.v, false)
        val adPlaybackStateBundle = bundle.getBundle(Timeline.Period.w)
        val adPlaybackState = if (adPlaybackStateBundle != null) {
            AdPlaybackState.x.fromBundle(adPlaybackStateBundle)
        } else {
            AdPlaybackState.g
        }
        val period = Timeline.Period()
        period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder)
        return period
    }

    override fun invoke(listener: th.b_2) {
        // Nothing is forwarded to the listener.
    }
}
