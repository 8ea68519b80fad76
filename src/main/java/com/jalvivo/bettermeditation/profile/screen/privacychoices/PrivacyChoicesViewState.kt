/*
 * Every screen state carries a back action and a main action; Empty alone supplies its own main
 * action.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import app.props.PropsAction

sealed interface PrivacyChoicesViewState {

    val goBack: PropsAction<() -> Unit>
    val action: PropsAction<() -> Unit>

    data class Empty(
        override val goBack: PropsAction<() -> Unit>,
    ) : PrivacyChoicesViewState {
        // Empty's main action is a no-op, so tapping it before real state arrives does nothing.
        override val action: PropsAction<() -> Unit> = PropsAction {}
    }

    data class Initial(
        override val action: PropsAction<() -> Unit>,
        override val goBack: PropsAction<() -> Unit>,
    ) : PrivacyChoicesViewState

    data class OptedOut(
        override val action: PropsAction<() -> Unit>,
        override val goBack: PropsAction<() -> Unit>,
    ) : PrivacyChoicesViewState
}
