package app.redux.action

/**
 * Same empty body as AddMoodItem, but a separate singleton that never equals it.
 */
object ClearFirstInteraction : MoodActions
