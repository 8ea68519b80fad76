/*
 * An Action that must name the OneTrustSource it comes from, since the source has no default.
 */
package app.redux.action

import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource

data class RejectedAll(
    val source: OneTrustSource
) : Action
