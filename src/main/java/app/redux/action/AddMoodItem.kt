/*
 * Declares a single stateless action object in the MoodActions family.
 */
package app.redux.action

object AddMoodItem : MoodActions
