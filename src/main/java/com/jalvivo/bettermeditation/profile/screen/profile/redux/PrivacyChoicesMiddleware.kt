/*
 * Turns three command types into privacy-choice side effects. Each effect filters the action
 * stream by type and runs its steps synchronously inside flatMap. Every path first leaves the
 * screen through the navigator. The pause and stop paths then post an info message through the
 * events dispatcher and record a consent choice with the OneTrust headless SDK.
 */
package com.jalvivo.bettermeditation.profile.screen.profile.redux

import action.ActionSource
import action.Middleware
import app.redux.action.Action
import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.profile.screen.profile.navigation.ProfileNavigator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import effect.MessageEffect
import io.reactivex.Observable
import ui.message.UiMessage

class PrivacyChoicesMiddleware(
    private val coordinator: ProfileNavigator,
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val eventsDispatcher: ActionSource
) : Middleware {

    /**
     * One effect per command type. None reads the state getter, and each ends with Observable.empty()
     * rather than a follow-up action.
     */
    override val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(

        { actions, state ->
            actions.ofType(PlayerCommand.PlayCommand::class.java)
                .flatMap {
                    // A PlayCommand only leaves the screen: no message is shown and no consent is
                    // recorded.
                    coordinator.goBack()
                    Observable.empty()
                }
        },

        { actions, state ->
            actions.ofType(PlayerCommand.PauseCommand::class.java)
                .flatMap {
                    coordinator.goBack()
                    // The confirmation is sent as a separate effect through eventsDispatcher,
                    // because this effect's own stream emits nothing.
                    eventsDispatcher.emit(
                        MessageEffect.ShowMessage(
                            UiMessage.InfoMessage(R.string.setting_changes_saved_successfully)
                        )
                    )
                    // Records the allow-all choice under this interaction label. The stop path
                    // below passes the matching reject-all label instead.
                    oneTrustSdk.saveConsent("Banner - Allow All")
                    Observable.empty()
                }
        },

        { actions, state ->
            actions.ofType(PlayerCommand.StopCommand::class.java)
                .flatMap {
                    coordinator.goBack()
                    // Same three steps as the pause path, but with the opted-out message.
                    eventsDispatcher.emit(
                        MessageEffect.ShowMessage(
                            UiMessage.InfoMessage(R.string.settings_your_privacy_choices_opted_out_message)
                        )
                    )
                    // Records the reject-all choice, mirroring the allow-all label used by the
                    // pause path.
                    oneTrustSdk.saveConsent("Banner - Reject All")
                    Observable.empty()
                }
        }
    )
}
