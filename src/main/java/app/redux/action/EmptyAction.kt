/*
 * Provides one shared, payload-free action instance typed as EmptyEventD.
 */
package app.redux.action

object EmptyAction : EmptyEventD
