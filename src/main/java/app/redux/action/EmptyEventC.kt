/*
 * A singleton Action with no payload, told apart only by its identity.
 */
package app.redux.action

object EmptyEventC : Action
