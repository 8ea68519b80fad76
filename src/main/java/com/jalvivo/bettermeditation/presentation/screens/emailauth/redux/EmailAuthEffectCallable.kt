/*
 * Runs one of two deferred side effects, chosen by kind, behind the Callable interface so the work
 * happens only when call is invoked. Kind 0 reads owner as an EmailAuthMiddleware and the third
 * argument as the current EmailAuthState. It logs an analytics event for two screens and then
 * tracks the screen. Any other kind reads owner as a JourneyProgressRepositoryImpl and the third
 * argument as a FinishRequest, which it sends through the repository's journey service. Both paths
 * return Unit. Wrong argument types for a kind are not caught here: the casts throw
 * ClassCastException when call runs, not when the object is built.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import analytics.AnalyticsEvent
import api.finish.FinishRequest
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepositoryImpl
import java.util.concurrent.Callable
import onboarding.OnboardingEmailAuthEvent
import profile.ProfileEmailAuthEvent

/**
 * The untyped owner and accountSignUpResponse fields let one class serve both effects, so the
 * caller must pair each kind with the matching types.
 */
public class EmailAuthEffectCallable(
    private val owner: Any?,
    private val kind: Int,
    private val accountSignUpResponse: Any?,
) : Callable<Any?> {

    override fun call(): Any? =
        when (kind) {
            0 -> {
                // The middleware supplies both the analytics wrapper and the screen tracker used
                // below.
                val middleware = owner as EmailAuthMiddleware
                val state = accountSignUpResponse as EmailAuthState
                val emailAuthAnalytics = middleware.emailAuthAnalytics
                val currentScreen: EmailAuthScreen = state.currentScreen
                val source: EmailAuthSource = state.authSource
                // Only the password recovery and email sent screens are reported to analytics
                when (currentScreen) {
                    EmailAuthScreen.PASSWORD_RECOVERY -> {
                        // The source decides which event type is logged: PROFILE gives a profile
                        // event and ONBOARDING gives an onboarding event, each carrying the same
                        // screen name.
                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE -> ProfileEmailAuthEvent("password_recovery")
                            EmailAuthSource.ONBOARDING -> OnboardingEmailAuthEvent("password_recovery")
                        }
                        emailAuthAnalytics.analytics.logEvent(event)
                    }

                    EmailAuthScreen.EMAIL_SENT -> {
                        val event: AnalyticsEvent = when (source) {
                            EmailAuthSource.PROFILE -> ProfileEmailAuthEvent("email_sent")
                            EmailAuthSource.ONBOARDING -> OnboardingEmailAuthEvent("email_sent")
                        }
                        emailAuthAnalytics.analytics.logEvent(event)
                    }

                    else -> Unit
                }
                // The screen is tracked for every screen, including the ones the analytics branch
                // skips.
                middleware.screenTracker.track(state.currentScreen)
                Unit
            }

            else -> {
                val repository = owner as JourneyProgressRepositoryImpl
                val request = accountSignUpResponse as FinishRequest
                // Any exception thrown by finish comes out of call to whoever runs this Callable.
                repository.journeyService.finish(request)
                Unit
            }
        }
}
