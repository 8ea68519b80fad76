package app.redux.action

/**
 * The debug panel's actions that clear the audio, the player or the sounds.
 */
interface ClearAction : Action
