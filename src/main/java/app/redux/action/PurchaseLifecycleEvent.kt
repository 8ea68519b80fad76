/*
 * A sealed interface with exactly two field-less singleton actions, one for start and one for
 * finish.
 */
package app.redux.action

sealed interface PurchaseLifecycleEvent : Action {

    object PurchaseFlowStarted : PurchaseLifecycleEvent

    object PurchaseFlowFinished : PurchaseLifecycleEvent
}
