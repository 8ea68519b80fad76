/*
 * Action that carries a OneTrustSource; instances with the same source compare equal.
 */
package app.redux.action

import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource

data class AcceptedAll(val source: OneTrustSource) : Action
