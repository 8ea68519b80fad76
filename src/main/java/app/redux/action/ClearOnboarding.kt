/*
 * Declares a stateless MoodActions object; every dispatch shares one instance.
 */
package app.redux.action

object ClearOnboarding : MoodActions
