package action

/**
 * Marks the states that a finished request leaves, whether it loaded or failed.
 */
interface ResultAction
