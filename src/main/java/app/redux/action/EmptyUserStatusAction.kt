/*
 * A user-status action with no payload, kept as one shared object instance.
 */
package app.redux.action

object EmptyUserStatusAction : UserStatusAction
