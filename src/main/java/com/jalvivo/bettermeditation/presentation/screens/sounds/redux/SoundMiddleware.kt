/*
 * Handles the sounds feature's side of the action stream: it records sound analytics, turns player
 * updates into sound status, builds and starts the sound mixer, forwards volume and mute changes,
 * loads the sound list and routes sound deep links. Each effect takes the action stream and a
 * state getter and returns an observable of follow-up actions. The middleware exposes all of them
 * through `effects`. Effects call the getter when an action arrives, so each decision uses the
 * state at that moment. Effects that only record or mark something pass into switchMapEmpty
 * instead of mapping to an action.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.redux

import analytics.event.ChangeNoiseToggleTapEvent
import analytics.event.MuteNoiseTapEvent
import analytics.event.NoiseListScreenViewEvent
import analytics.event.NoiseTurnTapEvent
import audio2.AudioData
import audio2.PlaybackState
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.mixer.GetMixerItemsUseCase
import com.jalvivo.bettermeditation.interactor.mixer.PreloadMixerItemsUseCase
import com.jalvivo.bettermeditation.presentation.screens.sounds.SoundsAnalytics
import com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink.SoundsDeepLink
import com.jalvivo.bettermeditation.presentation.screens.sounds.navigation.SoundNavigator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import io.reactivex.Observable
import app.strings.ResourceStrings
import action.Middleware
import app.mixer.MixerOption
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PlayerAction
import app.redux.action.SoundAction
import preferences.Preferences

/**
 * soundAudioSourceMapper is used only to look up the description text given to every sound entry
 * in the mixer playlist.
 */
class SoundMiddleware(
    private val soundAudioSourceMapper: ResourceStrings,
    private val getSoundMixerItemsUseCase: GetMixerItemsUseCase,
    private val preloadMixerItemsUseCase: PreloadMixerItemsUseCase,
    private val soundsAnalytics: SoundsAnalytics,
    private val preferences: Preferences,
    private val coordinator: SoundNavigator
) : Middleware {

    /**
     * Each StopSoundAction marks the sounds badge in preferences and records a noise list screen
     * view.
     */
    private val soundScreenOpenedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(SoundAction.StopSoundAction::class.java)
                .doOnNext {
                    preferences.markSoundsBadge()
                    soundsAnalytics.analytics.track(NoiseListScreenViewEvent)
                }
                .switchMapEmpty()
        }

    private val pausePlaybackEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(PlayerAction.ShowPlayerScreenAction::class.java)
                .doOnNext {
                    // A pause tap is recorded only when the current track is a sound; player
                    // screens for other tracks are not tracked.
                    if (state().playerState.currentTrack is AudioData.SoundAudioData) {
                        soundsAnalytics.analytics.track(NoiseTurnTapEvent("pause"))
                    }
                }
                .switchMapEmpty()
        }

    private val startPlayerPlaybackEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(PlayerAction.ResetMixerAction::class.java)
                .doOnNext {
                    // ResetMixerAction is also emitted by startPlaybackEffect, so this start event
                    // is recorded whenever the current track is a sound at the moment that action
                    // passes.
                    if (state().playerState.currentTrack is AudioData.SoundAudioData) {
                        soundsAnalytics.analytics.track(NoiseTurnTapEvent("start"))
                    }
                }
                .switchMapEmpty()
        }

    private val updatePlayerStatusEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(PlayerAction.UpdatePlayerStatusAction::class.java)
                .switchMap {
                    // Player status is mirrored into sound status only while a sound is the
                    // current track; other tracks produce no action.
                    if (state().playerState.currentTrack is AudioData.SoundAudioData) {
                        Observable.just(SoundAction.UpdateSoundStatusAction(it.playerStatus))
                    } else {
                        Observable.empty()
                    }
                }
        }

    // A playlist holding anything other than sounds ends the sound playback
    private val updatePlaylistEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(PlayerAction.UpdatePlaylistAction::class.java)
                .switchMap {
                    // any is false for an empty playlist, so only a playlist containing a
                    // non-sound entry ends sound playback; for example [sound, episode] emits
                    // Ended, while [sound, sound] or [] emits nothing.
                    if (it.playlist.any { it !is AudioData.SoundAudioData }) {
                        Observable.just(SoundAction.UpdateSoundStatusAction(PlaybackState.Ended))
                    } else {
                        Observable.empty()
                    }
                }
        }

    private val updateMixerPlaylistEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(PlayerAction.UpdateMixerPlaylist::class.java)
                .switchMap {
                    // Applies the same rule to the mixer playlist; the playlist built by
                    // startPlaybackEffect holds only sound entries, so it never triggers Ended
                    // here.
                    if (it.playlist.any { it !is AudioData.SoundAudioData }) {
                        Observable.just(SoundAction.UpdateSoundStatusAction(PlaybackState.Ended))
                    } else {
                        Observable.empty()
                    }
                }
        }

    private val startPlaybackEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(SoundAction.PauseSoundAction::class.java)
                .switchMap {
                    // On PauseSoundAction, this records a start tap and then builds the mixer from
                    // the current sound list.
                    soundsAnalytics.analytics.track(NoiseTurnTapEvent("start"))
                    // concat emits the three actions strictly in order: the playlist, then the
                    // per-sound volume and mute options keyed by the same media ids, then the
                    // mixer reset. An empty sound list still emits an empty playlist, empty
                    // options and the reset.
                    Observable.concat(
                        listOf(
                            state().soundState.soundList.map { sound ->
                                AudioData.SoundAudioData(
                                    audioSrc = sound.url,
                                    description = soundAudioSourceMapper.getString(R.string.sounds_relax_sounds),
                                    title = sound.title,
                                    imageUrl = "",
                                    durationMillis = -1L,
                                    mediaId = sound.id
                                )
                            }.let { PlayerAction.UpdateMixerPlaylist(it) },
                            state().soundState.soundList.map { sound ->
                                MixerOption(volume = sound.volume, mediaId = sound.id, isMuted = sound.isMuted)
                            }.let { PlayerAction.PrepareSoundOptionsAction(it) },
                            PlayerAction.ResetMixerAction
                        ).map { Observable.just(it) }
                    )
                }
        }

    private val updateSoundVolumeEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(SoundAction.UpdateSoundVolumeAction::class.java)
                .switchMap {
                    // Analytics need a matching sound, but the volume change below is forwarded
                    // even when no sound has that id.
                    val soundItem = state().soundState.soundList.firstOrNull { s -> s.id == it.mediaId }
                    val playbackState = state().soundState.playerStatus
                    if (soundItem != null) soundsAnalytics.analytics.track(ChangeNoiseToggleTapEvent(soundItem.title))
                    // Volume is pushed to the mixer unless the sound status is Ended, so changes
                    // made while nothing plays stay only in sound state.
                    if (playbackState != PlaybackState.Ended) {
                        Observable.just(PlayerAction.UpdateMixerVolumeAction(it.mediaId, it.volume))
                    } else {
                        Observable.empty()
                    }
                }
        }

    private val toggleMuteSoundEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(SoundAction.ToggleMuteSoundAction::class.java)
                .switchMap {
                    // Unlike the volume effect, an id that matches no listed sound emits nothing
                    // here.
                    val soundItem = state().soundState.soundList.firstOrNull { s -> s.id == it.mediaId }
                    val playbackState = state().soundState.playerStatus
                    if (soundItem != null) {
                        // The label comes from the mute flag before the toggle, so a muted sound
                        // records "off" and an unmuted one records "on".
                        soundsAnalytics.analytics.track(MuteNoiseTapEvent((soundItem.title), if (soundItem.isMuted) "off" else "on"))
                        if (playbackState != PlaybackState.Ended) {
                            // The pre-toggle isMuted value is passed on to the mixer action.
                            Observable.just(PlayerAction.ToggleMuteMixerAction(it.mediaId, soundItem.isMuted))
                        } else {
                            Observable.empty()
                        }
                    } else {
                        Observable.empty()
                    }
                }
        }

    private val requestMixerSoundsEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(SoundAction.PlaySoundAction::class.java)
                .switchMap {
                    // Sounds are loaded only when the list is still empty; a repeat
                    // PlaySoundAction with a loaded list does nothing.
                    if (state().soundState.soundList.isEmpty()) {
                        // When disconnected, this reports NoInternetConnection without any load
                        // call. Otherwise it preloads, then fetches the items, and turns any
                        // failure into ErrorAction. Because of switchMap, a new PlaySoundAction
                        // during a load drops the earlier load's result.
                        when (state().connectivityState.networkState) {
                            is ConnectivityState.Disconnected -> Observable.just(SoundAction.ErrorAction(NoInternetConnection))
                            else -> preloadMixerItemsUseCase.observeOnMainThread()
                                .andThen(getSoundMixerItemsUseCase.observeOnMainThread())
                                .flatMapObservable<SoundAction> { Observable.just(SoundAction.UpdateSoundsAction(it)) }
                                .onErrorReturn(SoundAction::ErrorAction)
                        }
                    } else {
                        Observable.empty()
                    }
                }
        }

    // Hands sound deep links over to the navigator without emitting any action
    private val deepLinkEffect: (Observable<Action>, () -> ApplicationState) -> Observable<out Action>
        get() = { actions, state ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map { it.deepLink }
                .ofType(SoundsDeepLink::class.java)
                .switchMap {
                    // Navigation runs as a side effect; deep links of other types were dropped by
                    // the ofType filter above.
                    coordinator.openDeepLink(it)
                    Observable.empty<Action>()
                }
        }

    /**
     * Only effects listed here receive actions. This property is declared after every effect so
     * that they are already initialized when the list is built; the deepLinkEffect getter is read
     * once, here.
     */
    override val effects = listOf(
        soundScreenOpenedEffect, pausePlaybackEffect, startPlayerPlaybackEffect,
        updatePlayerStatusEffect, updatePlaylistEffect, updateMixerPlaylistEffect,
        startPlaybackEffect, updateSoundVolumeEffect, toggleMuteSoundEffect,
        requestMixerSoundsEffect, deepLinkEffect
    )
}
