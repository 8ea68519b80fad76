/*
 * Loading states: idle, error with a message, caching with float progress, and completed.
 */
package app.progress

sealed interface LoadingState {
    object Idle : LoadingState
    data class Error(val message: String = "") : LoadingState
    data class Caching(val progress: Float = 0.0f) : LoadingState
    object Completed : LoadingState
}
