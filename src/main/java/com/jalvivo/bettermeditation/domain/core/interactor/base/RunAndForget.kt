package com.jalvivo.bettermeditation.domain.core.interactor.base

/**
 * Runs the use case with the default observer, for callers that need neither its result nor its
 * error.
 */
fun UseCaseCompletable.runAndForget() = UseCaseCompletable.executeWithDefaultObserver(this)
