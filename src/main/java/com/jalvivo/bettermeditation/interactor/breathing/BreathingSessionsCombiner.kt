package com.jalvivo.bettermeditation.interactor.breathing

import goal.Goal
import breathing.model.BreathingSession

class BreathingSessionsCombiner() :
    io.reactivex.functions.Function3<List<BreathingSession>, List<Int>, List<Goal>, List<BreathingSession>> {

    // Moves the session matching the user's first goal to the front of the list.
    override fun apply(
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
                // minus removes only the first equal element and it is put first, so [A, B, C]
                // with B matching becomes [B, A, C].
                allSessions = allSessions.minus(mostRelevantSession)
                allSessions = listOf(mostRelevantSession).plus(allSessions)
            }
        }

        return allSessions
    }
}
