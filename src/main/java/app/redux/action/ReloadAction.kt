/*
 * Payload-free HomeAction singleton, declared outside the HomeAction body but in the same package.
 */
package app.redux.action

object ReloadAction : HomeAction
