/*
 * HomeAction singleton without data, a different type from the nested ScreenLeftAction.
 */
package app.redux.action

object ScreenHiddenAction : HomeAction
