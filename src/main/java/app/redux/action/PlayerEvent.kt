/*
 * Lists player notifications as a sealed set of argument-free singleton objects, all of them
 * Action subtypes. None carries a payload, so each tells only which kind of event occurred, not
 * values such as the progress, the volume or the error itself.
 */
package app.redux.action

sealed class PlayerEvent : Action {
    object OnLoadingStarted : PlayerEvent()
    object OnLoadingFinished : PlayerEvent()
    object OnLoadingFailed : PlayerEvent()
    object OnTrackStarted : PlayerEvent()
    object OnTrackFinished : PlayerEvent()
    object OnTrackPaused : PlayerEvent()
    object OnTrackResumed : PlayerEvent()
    object OnTimerStarted : PlayerEvent()
    object OnTimerStopped : PlayerEvent()
    object OnTimerExpired : PlayerEvent()
    object OnMixerReset : PlayerEvent()
    object OnMixerUpdated : PlayerEvent()
    object OnVolumeChanged : PlayerEvent()
    object OnProgressChanged : PlayerEvent()
    object OnStatusChanged : PlayerEvent()
    object OnPlaylistChanged : PlayerEvent()
    object OnSettingsChanged : PlayerEvent()
    object OnErrorOccurred : PlayerEvent()
    object OnOptionClicked : PlayerEvent()
}
