/*
 * Turns notification button broadcasts into playback commands on AudioServiceManager. The
 * play/pause action is resolved against the controller's current session state, and each of the
 * two track actions dispatches one fixed action to the playback store.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction
import breathing.PlayerState
import audio2.AudioData

class MediaActionReceiver(
    val appContext: Context,
    val audioServiceManager: AudioServiceManager,
) : BroadcastReceiver() {
    /**
     * Matches exactly the three action strings handled in onReceive, which must stay equal to the
     * strings NotificationActionsHolder puts into its intents.
     */
    val intentFilter = IntentFilter().apply {
        addAction("action_switch_to_next_track")
        addAction("action_switch_to_previous_track")
        addAction("action_play_pause_track")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent does nothing, and so does any action not listed below.
        intent ?: return
        when (intent.action) {
            "action_play_pause_track" -> with(audioServiceManager) {
                val audioSourceInfo = mediaController.sessionState.audioSourceData

                when {
                    // Sleep and sound items are checked first, so they get ResumeAction whatever
                    // the player state; only other items reach the state checks.
                    audioSourceInfo is AudioData.SleepAudioData || audioSourceInfo is AudioData.SoundAudioData ->
                        stateMachine.dispatch(PlaybackAction.ResumeAction)
                    mediaController.sessionState is PlayerState.ActiveState.PlayingState -> {
                        mediaController.prepare()
                    }
                    else -> {
                        mediaController.sessionState.audioSourceData?.let { mediaController.setListener(it) }
                    }
                }
            }
            "action_switch_to_next_track" -> with(audioServiceManager) {
                stateMachine.dispatch(PlaybackAction.BufferingAction)
            }
            "action_switch_to_previous_track" -> with(audioServiceManager) {
                stateMachine.dispatch(PlaybackAction.PauseAction)
            }
        }
    }

}
