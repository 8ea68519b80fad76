package contract

/**
 * A destination that a HandleDeepLink action carries to the middlewares.
 */
interface DeepLink
