package app.redux.action

/**
 * Singleton with no payload, typed as WarmingUpState like the settings noop.
 */
object ProfileNoopEffect : WarmingUpState
