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
 * Each effect receives the whole action stream and a state supplier; calling the supplier inside
 * an operator reads the state as it is when that action arrives.
 */
private typealias SideEffect = (Observable<Action>, () -> ApplicationState) -> Observable<out Action>

class SleepMiddleware(
    val sleepAudioSourceMapper: SleepPlayerItemMapper,
    val getSleepsUseCase: GetSleepsUseCase,
    val getSoundsUseCase: GetSoundsUseCase,
    val getStoriesUseCase: GetStoriesUseCase,
    val coordinator: SleepRouter,
    val sleepsAnalytics: SleepAnalytics,
    val finishMeditationUseCase: FinishMeditationUseCase,
) : Middleware {

    val sleepScreenOpenedEffect: SideEffect = { actions, _ ->
        actions.ofType(SleepAction.SleepScreenOpenedAction::class.java)
            .flatMap {
                // The screen-open event is tracked before the sleeps request is emitted.
                sleepsAnalytics.trackSleepScreenOpened()
                Observable.just<SleepAction>(SleepAction.RequestSleepsAction)
            }
    }

    // Analytics only; the action itself is passed to switchMapEmpty, not mapped to another action.
    val nextTrackEffect: SideEffect = { actions, state ->
        actions.ofType(PlayerAction.NextTrackClickedAction::class.java)
            .doOnNext { sleepsAnalytics.trackNextTrackClicked(state().sleepState) }
            .switchMapEmpty()
    }

    val previousTrackEffect: SideEffect = { actions, state ->
        actions.ofType(PlayerAction.PreviousTrackClickedAction::class.java)
            .doOnNext { sleepsAnalytics.trackPreviousTrackClicked(state().sleepState) }
            .switchMapEmpty()
    }

    val playerCollapsedEffect: SideEffect = { actions, state ->
        actions.ofType(PlayerAction.PlayerCollapsedAction::class.java)
            .doOnNext { sleepsAnalytics.trackPlayerCollapsed(state().sleepState) }
            .switchMapEmpty()
    }

    val audioStateUpdateEffect: SideEffect = { actions, _ ->
        actions.ofType(SleepAction.UpdateAudioState::class.java)
            .switchMap {
                // switchMap drops the previous pending-deeplink stream on every audio state
                // update, so only the latest one can emit HandleStoryDeeplinkAction.
                coordinator.pendingStoryDeeplink().map { SleepAction.HandleStoryDeeplinkAction(it) }
            }
    }

    val storyDeeplinkEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.HandleStoryDeeplinkAction::class.java)
            .switchMap { action ->
                val sleepState = state().sleepState
                // The deeplink is matched against stories already in state; if stories are not
                // loaded yet, or the id is unknown, nothing is emitted.
                val story = sleepState.stories.firstOrNull { it.id == action.storyId }
                if (story != null) {
                    // Deeplinked stories always use the unfinished playlist, with analytics on.
                    trackPlayingEffect(sleepState, story, false, true)
                } else {
                    Observable.empty()
                }
            }
    }

    val playerExpandedEffect: SideEffect = { actions, state ->
        actions.ofType(PlayerAction.PlayAction::class.java)
            .doOnNext { sleepsAnalytics.trackPlayerExpanded(state().sleepState) }
            .switchMapEmpty()
    }

    val playbackStartEffect: SideEffect = { actions, _ ->
        actions.ofType(PlayerAction.PlaybackStartAction::class.java)
            .map { SleepAction.PlaybackStartedAction }
    }

    val pausePlaybackEffect: SideEffect = { actions, state ->
        actions.ofType(PlayerAction.PauseAction::class.java)
            .doOnNext { sleepsAnalytics.trackPlaybackPaused(state().sleepState) }
            .switchMapEmpty()
    }

    val changeCurrentTrackEffect: SideEffect = { actions, _ ->
        actions.ofType(PlayerAction.ChangeCurrentTrackAction::class.java)
            .map { SleepAction.UpdateCurrentTrackAction(it.trackId) }
    }

    val updatePlayerStatusEffect: SideEffect = { actions, _ ->
        actions.ofType(PlayerAction.UpdatePlayerStatusAction::class.java)
            .map { SleepAction.UpdatePlayerStatusAction(it.status) }
    }

    val updatePlaylistEffect: SideEffect = { actions, _ ->
        actions.ofType(PlayerAction.UpdatePlaylistAction::class.java)
            .map { SleepAction.UpdatePlaylistAction(it.playlist) }
    }

    val updateMixerPlaylistEffect: SideEffect = { actions, _ ->
        actions.ofType(PlayerAction.UpdateMixerPlaylistAction::class.java)
            .map { SleepAction.UpdateMixerPlaylistAction(it.playlist) }
    }

    // ReloadSleepAction is handled by two effects: this one re-requests sleeps, and
    // refreshStoriesEffect turns it into PreviousSleepAction, which loads stories.
    val refreshMusicEffect: SideEffect = { actions, _ ->
        actions.ofType(SleepAction.ReloadSleepAction::class.java)
            .switchMap {
                Observable.just(SleepAction.RequestSleepsAction)
            }
    }

    val refreshStoriesEffect: SideEffect = { actions, _ ->
        actions.ofType(SleepAction.ReloadSleepAction::class.java)
            .map { SleepAction.PreviousSleepAction }
    }

    val requestSleepsEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.RequestSleepsAction::class.java)
            .switchMap {
                // switchMap cancels a load still in flight when a new request arrives, so only the
                // newest result is delivered.
                getSleepsUseCase.execute().map<SleepAction> { SleepAction.SleepsLoadedAction(it) }
            }
    }

    // Sounds are loaded on NextSleepAction, not on RequestSleepsAction.
    val requestSoundsEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.NextSleepAction::class.java)
            .switchMap {
                getSoundsUseCase.execute().map<SleepAction> { SleepAction.SoundsLoadedAction(it) }
            }
    }

    // Stories are loaded on PreviousSleepAction, which ReloadSleepAction also produces.
    val requestStoriesEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.PreviousSleepAction::class.java)
            .switchMap {
                getStoriesUseCase.execute().map<SleepAction> { SleepAction.StoriesLoadedAction(it) }
            }
    }

    val tapOnSleepEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.TapOnSleepAction::class.java)
            .switchMap {
                trackPlayingEffect(state().sleepState, it.sleep, it.isFullPlaylist, true)
            }
    }

    // Reports the track start, then loads the playlist into the player and selects the track.
    val trackPlayingEffect: (SleepState, Content, Boolean, Boolean) -> Observable<Action> =
        { sleepState, currentTrack, isFullPlaylist, trackAnalytics ->
            if (sleepState.playerStatus != PlaybackState.Stopped && trackAnalytics) {
                when (currentTrack) {
                    is Sleep, is Sound -> {
                        sleepsAnalytics.trackMeditation(currentTrack.title)
                    }
                    is Story -> {
                        sleepsAnalytics.analytics.track(SleepStoryStartTapEvent(currentTrack.title))
                    }
                }
            }
            val playlist = if (isFullPlaylist) sleepState.allPlaylist else sleepState.unfinishedPlaylist
            val playerItems = playlist.map { sleepAudioSourceMapper.mapToPlayerItem(it) }
            val actionList = listOf(
                PlayerAction.UpdatePlaylistAction(playerItems),
                PlayerAction.ChangeCurrentTrackAction(currentTrack.id),
                PlayerAction.FinishPlayerAction
            )
            Observable.concat(actionList.map { Observable.just(it) })
        }

    val updateSleepsEffect: SideEffect = { actions, state ->
        actions.ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java)
            .switchMap {
                // After a subscription change the player playlist is rebuilt from allPlaylist,
                // even if playback had started from the unfinished playlist.
                val playerItems = state().sleepState.allPlaylist.map { sleepAudioSourceMapper.mapToPlayerItem(it) }
                Observable.just<PlayerAction>(PlayerAction.UpdatePlaylistAction(playerItems))
            }
    }

    val finishSleepAudioEffect: SideEffect = { actions, state ->
        actions.ofType(SleepAction.FinishSleepAudioAction::class.java)
            .doOnNext { finishMeditationUseCase.finish(it.trackId) }
            .switchMapEmpty()
    }

    // trackPlayingEffect is not listed here: it takes a state and a track rather than the action
    // stream, and runs only through tapOnSleepEffect and storyDeeplinkEffect.
    override val effects: List<SideEffect> = listOf(
        nextTrackEffect,
        previousTrackEffect,
        playerCollapsedEffect,
        playerExpandedEffect,
        pausePlaybackEffect,
        changeCurrentTrackEffect,
        updatePlayerStatusEffect,
        updatePlaylistEffect,
        updateMixerPlaylistEffect,
        requestSleepsEffect,
        tapOnSleepEffect,
        updateSleepsEffect,
        audioStateUpdateEffect,
        refreshMusicEffect,
        refreshStoriesEffect,
        requestSoundsEffect,
        requestStoriesEffect,
        playbackStartEffect,
        finishSleepAudioEffect,
        storyDeeplinkEffect,
        sleepScreenOpenedEffect,
        { actions, state ->
            actions.ofType(SleepAction.SleepEffectAction::class.java)
                .flatMap { action ->
                    coordinator.handle(action, state())
                    // Routing runs as a side call; no follow-up action is emitted.
                    Observable.empty<Action>()
                }
        },
        { actions, state ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java)
                .map { it.deepLink }
                .ofType(SleepDeepLink::class.java)
                .switchMap { deepLink ->
                    coordinator.openDeepLink(deepLink, state())
                    // Only SleepDeepLink instances reach here; other deep links are filtered out
                    // by ofType.
                    Observable.empty<Action>()
                }
        },
    )
}
