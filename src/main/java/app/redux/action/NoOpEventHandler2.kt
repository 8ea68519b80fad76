package app.redux.action

/**
 * Same empty body as NoOpEventHandler, but a separate singleton that never equals it.
 */
object NoOpEventHandler2 : MoodActions
