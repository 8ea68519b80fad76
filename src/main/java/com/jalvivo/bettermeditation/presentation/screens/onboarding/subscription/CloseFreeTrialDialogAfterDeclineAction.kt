/*
 * A function object that forwards each invocation unchanged to the wrapped callback and adds no
 * logic of its own.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

private class CloseFreeTrialDialogAfterDeclineAction(
    private val closeFreeTrialDialogAction: () -> Unit,
) : () -> Unit {

    override fun invoke() = closeFreeTrialDialogAction.invoke()
}
