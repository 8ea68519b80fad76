/*
 * Lists four data-free screen states: loading, empty, success and failure.
 */
package state

sealed class ScreenState {
    object Loading : ScreenState()
    object Empty : ScreenState()
    object Success : ScreenState()
    object Failure : ScreenState()
}
