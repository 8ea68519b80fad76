package effect

/**
 * A one-off event emitted through an ActionSource; it bypasses the reducers.
 */
interface Effect
