/*
 * Four argument-free player commands, each a singleton under one sealed type.
 */
package app.redux.action

sealed class PlayerCommand : Action {
    object PlayCommand : PlayerCommand()
    object PauseCommand : PlayerCommand()
    object StopCommand : PlayerCommand()
    object ResetCommand : PlayerCommand()
}
