/*
 * Reacts to sleep-related and player actions by turning each into follow-up actions or side work.
 * The middleware exposes a list of effects, and each effect filters the shared action stream by
 * type and hands matches to a handler built with the current state getter and this middleware.
 * `trackPlayingEffect` optionally reports the track start. It then picks the full or unfinished
 * playlist and emits three player actions in a fixed order: a 3-item unfinished playlist becomes 3
 * player items, then a track change, then the finish action.
 */
package com.jalvivo.bettermeditation.sleep.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PlayerAction
import app.redux.action.PurchaseEvent
import app.redux.action.SleepAction
import app.analytics.sleep.SleepStoryStartTapEvent
import audio2.PlaybackState
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSleepsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetSoundsUseCase
import com.jalvivo.bettermeditation.domain.sleep.interactor.GetStoriesUseCase
import com.jalvivo.bettermeditation.interactor.progress.FinishMeditationUseCase
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.sleep.deeplink.SleepDeepLink
import com.jalvivo.bettermeditation.sleep.mapper.SleepPlayerItemMapper
import com.jalvivo.bettermeditation.sleep.navigation.SleepRouter
import app.content2.Content
import app.content2.Sleep
import app.content2.Sound
import app.content2.Story
import io.reactivex.Observable

/**
 * An effect receives the whole action stream plus a state getter rather than a state snapshot, so
 * it reads whatever state is current at the moment it runs.
 */
private typealias SideEffect = (Observable<Action>, () -> ApplicationState) -> Observable<out Action>

/**
 * The constructor dependencies are public so that the effect handlers, which receive `this`, can
 * reach the mappers, use cases, router and analytics through it.
 */
class SleepMiddleware(
    val sleepPlayerItemMapper: SleepPlayerItemMapper,
    val sleepsUseCase: GetSleepsUseCase,
    val soundsUseCase: GetSoundsUseCase,
    val storiesUseCase: GetStoriesUseCase,
    val coordinator: SleepRouter,
    val sleepsAnalytics: SleepAnalytics,
    val finishMeditationUseCase: FinishMeditationUseCase,
) : Middleware {

    // Reports the track start, then loads the playlist into the player and selects the track.
    val trackPlayingEffect: (SleepState, Content, Boolean, Boolean) -> Observable<Action> =
        { sleepState, currentTrack, isFullPlaylist, trackAnalytics ->
            if (sleepState.playerStatus != PlaybackState.Stopped && trackAnalytics) {
                // This `when` is a statement, so any other `Content` subtype falls through without
                // an analytics event, though the playlist actions are still emitted.
                when (currentTrack) {
                    is Sleep, is Sound -> {
                        // Sleep and Sound share one tracking call that takes only the title.
                        sleepsAnalytics.trackMeditation(currentTrack.title)
                    }
                    is Story -> {
                        // Stories skip `trackMeditation` and send a dedicated start event straight
                        // to the underlying analytics tracker.
                        sleepsAnalytics.analytics.track(SleepStoryStartTapEvent(currentTrack.title))
                    }
                }
            }
            val playlist = if (isFullPlaylist) sleepState.allPlaylist else sleepState.unfinishedPlaylist
            val playerItems = playlist.map { sleepPlayerItemMapper.mapToPlayerItem(it) }
            val actionList = listOf(
                PlayerAction.UpdatePlaylistAction(playerItems),
                PlayerAction.ChangeCurrentTrackAction(currentTrack.id),
                PlayerAction.FinishPlayerAction
            )
            Observable.concat(actionList.map { Observable.just(it) })
        }

    // Entries using `switchMap` drop the earlier inner stream when a newer matching action
    // arrives, so two quick `SleepScreenOpened` actions leave only the second one's results.
    // Entries using `flatMap` keep every request running, so two `ReloadSleepAction`s can both
    // emit. The `doOnNext` entries run their handler once per action before `switchMapEmpty`. The
    // deep-link entry maps each link through `DeepLinkSelector` and only continues when the result
    // is a `SleepDeepLink`.
    override val effects: List<SideEffect> = listOf(
        { actions, _ -> actions.ofType(SleepAction.SleepScreenOpened::class.java).switchMap(SleepScreenOpenedEffect(this)) },
        { actions, state -> actions.ofType(SleepAction.ReloadSleepAction::class.java).flatMap(SleepsRequestEffect(state, this)) },
        { actions, state -> actions.ofType(SleepAction.NextSleepAction::class.java).flatMap(SoundsRequestEffect(state, this)) },
        { actions, state -> actions.ofType(SleepAction.PreviousSleepAction::class.java).flatMap(StoriesRequestEffect(state, this)) },
        { actions, _ -> actions.ofType(SleepAction.StopSleepAction::class.java).switchMap(RefreshMusicEffect(this)) },
        RefreshStoriesEffect,
        { actions, _ -> actions.ofType(SleepAction.UpdateAudioState::class.java).switchMap(AudioStateUpdateEffect(this)) },
        { actions, state -> actions.ofType(SleepAction.PauseSleepAction::class.java).switchMap(HandleStoryDeeplinkEffect(state, this)) },
        { actions, state -> actions.ofType(SleepAction.TapOnSleepAction::class.java).switchMap(TapOnSleepEffect(state, this)) },
        { actions, state -> actions.ofType(SleepAction.FinishSleepAudio::class.java).doOnNext(FinishSleepAudioEffect(state, this)).switchMapEmpty() },
        { actions, state -> actions.ofType(PlayerAction.ClosePlayerAction::class.java).doOnNext(NextTrackClickedEffect(state, this)).switchMapEmpty() },
        { actions, state -> actions.ofType(PlayerAction.RequestSoundOptionsAction::class.java).doOnNext(PreviousTrackClickedEffect(state, this)).switchMapEmpty() },
        { actions, state -> actions.ofType(PlayerAction.PlayAction::class.java).doOnNext(PlayerCollapsedEffect(state, this)).switchMapEmpty() },
        { actions, state -> actions.ofType(PlayerAction.ResumeAction::class.java).doOnNext(PlayerExpandedEffect(state, this)).switchMapEmpty() },
        { actions, state -> actions.ofType(PlayerAction.ShowPlayerScreenAction::class.java).doOnNext(PausePlaybackEffect(state, this)).switchMapEmpty() },
        ChangeCurrentTrackEffectFactory,
        PlaybackStartEffectFactory,
        UpdatePlayerStatusEffect,
        UpdatePlaylistEffect,
        UpdateMixerPlaylistEffect,
        { actions, state -> actions.ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java).switchMap(UpdateSleepsMapper(state, this)) },
        { actions, state ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java).map(DeepLinkSelector)
                .ofType(SleepDeepLink::class.java).switchMap(DeepLinkHandler(state, this))
        },
    )
}
