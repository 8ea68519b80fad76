/*
 * Declares one argument-free CacheActions singleton with no fields to carry.
 */
package app.redux.action

object CacheDebugBackClicked : CacheActions
