/*
 * A payload-free HomeAction singleton; equality is identity, since it is an object.
 */
package app.redux.action

object EmptyStateD : HomeAction
