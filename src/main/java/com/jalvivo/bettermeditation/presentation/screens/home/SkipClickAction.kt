package com.jalvivo.bettermeditation.presentation.screens.home

import app.redux.action.OnboardingAction
import io.reactivex.functions.Consumer

/** The home screen's skip button: skips the onboarding that the activity shows. */
internal class SkipClickAction(private val activity: HomeActivity) : Consumer<Unit> {
    override fun accept(t: Unit) = activity.stateMachine.dispatch(OnboardingAction.OnboardingSkipAction)
}
