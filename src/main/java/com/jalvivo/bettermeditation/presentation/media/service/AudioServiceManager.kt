package com.jalvivo.bettermeditation.presentation.media.service

import action.ActionDispatcher
import breathing.PlayerState
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.interactor.progress.FinishMeditationUseCase
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStore
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import audio.source.AudioSourceMapper
import audio.source.AudioSourceMapperImpl
import app.notification.StateReducer
import app.notification.StateReducerImpl

/**
 * Holds the playback collaborators that service code such as MediaActionReceiver reaches through
 * this object.
 */
class AudioServiceManager(
    val mediaController: MediaPlaybackController,
    val stateMachine: PlaybackStore,
    val finishMeditation: FinishMeditationUseCase,
    val journeysAnalytics: JourneyAnalytics,
    val momentsAnalytics: MomentAnalytics,
    requestMapper: AudioSourceMapperImpl,
    notifStateMapper: StateReducerImpl,
    val todayContentUpdater: UpdateTodayContentUseCase,
    debounceTransformer: ThrottleDebounceTransformer<PlayerState>,
    val actionDispatcher: ActionDispatcher,
) {
    /**
     * The implementations come in through the constructor but are exposed only as their interface
     * types.
     */
    val requestMapper: AudioSourceMapper = requestMapper
    val notifStateMapper: StateReducer = notifStateMapper
    val debounceTransformer: FlowableTransformer<PlayerState, PlayerState> = debounceTransformer
    /**
     * Collects subscriptions so they can be disposed together; it starts empty.
     */
    val disposables = CompositeDisposable()
    /**
     * Null until a listener is assigned.
     */
    var listener: PlayerStateListener? = null

    /**
     * Starts the player-state pipeline that the service runs: each session state is logged,
     * debounced, handed with the previous one to PlayerStateReducer (the notification) and then to
     * PlayerStateHandler (finish work, the playback store, the session activity).
     */
    fun observePlayerState() {
        val reducer = PlayerStateReducer(this)
        // Registers the controller's session callback (onDestroy's release() unregisters it), so the session's states reach playbackStatus.
        mediaController.play()
        // The playback store runs while the service does: its effects act on the actions dispatched to it.
        disposables.add(stateMachine.state.subscribe())
        disposables.add(
            mediaController.playbackStatus
                .doOnNext(Function1Consumer(PlayerStateChangedLogger))
                .doOnError(Function1Consumer(PlayerStateStreamErrorLogger))
                .compose(debounceTransformer)
                .doOnNext(Function1Consumer(DebouncedPlayerStateLogger))
                .scan { previous, new -> reducer(previous, new) }
                .subscribe(Function1Consumer(PlayerStateHandler(this)), Function1Consumer(DebouncedPlayerStateErrorLogger))
        )
    }
}
