/*
 * UserStatusAction singleton with no payload, shared by every dispatch.
 */
package app.redux.action

object SplashAction : UserStatusAction
