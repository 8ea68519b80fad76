/*
 * Consumer whose behaviour is chosen by kind. With kind 0, target is a one-argument function that
 * receives each value. With any other kind, the value must be Unit (the cast throws otherwise),
 * and target, cast to OnboardingWelcomeFragment, dispatches OnAuthClicked with isRegistered set to
 * false.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import io.reactivex.functions.Consumer
import app.redux.action.OnboardingAction

class WelcomeEventConsumer(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as Function1<Any?, Unit>).invoke(value)
            else -> {
                value as Unit
                val fragment = target as OnboardingWelcomeFragment
                fragment.viewModel.stateMachine.dispatch(OnboardingAction.OnAuthClicked(isRegistered = false))
            }
        }
    }
}
