package app.redux.action

/**
 * Same empty body as NoOpPlayerEventListener, but a separate singleton that never equals it.
 */
object NoOpPlayerEventListener2 : CacheActions
