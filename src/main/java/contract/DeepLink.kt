package contract

/**
 * A deep link that the app's mappers made from an incoming url or notification.
 */
interface DeepLink
