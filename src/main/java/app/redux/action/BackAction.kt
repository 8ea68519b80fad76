/*
 * Payload-free HomeAction singleton, so every dispatch uses the same instance.
 */
package app.redux.action

object BackAction : HomeAction
