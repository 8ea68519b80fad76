package app.redux.action

/**
 * Same empty body as CacheDebugBackClicked, but a separate singleton that never equals it.
 */
object OpenCacheDebug : CacheActions
