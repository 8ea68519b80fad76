package goals

import goal.Goal
import io.reactivex.Single

/**
 * The goals that `GetBreathingSessionsUseCase` matches sessions against. No file holds
 * a goal list with tags, so it serves none and the sessions keep their order (the use case's own fallback).
 */
class GoalsRepository {

    val goals: Single<List<Goal>> = Single.just(emptyList())
}
