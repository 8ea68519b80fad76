/*
 * Module-internal Action singleton with no data, recognised only by its identity.
 */
package app.redux.action

internal object ConsentAction2 : Action
