/*
 * An analytics action that carries the tracking system once it is initialized.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.state.TrackingSystem

sealed class AnalyticsAction : Action {
    data class AnalyticsSystemInitialized(val trackingSystem: TrackingSystem) : AnalyticsAction()
}
