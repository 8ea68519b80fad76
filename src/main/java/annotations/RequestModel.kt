package annotations

/**
 * Marks a model that the app sends in a request.
 */
annotation class RequestModel
