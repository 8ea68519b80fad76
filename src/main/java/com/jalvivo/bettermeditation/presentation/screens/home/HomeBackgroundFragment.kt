/*
 * Switches the screen background between onboarding media (a looping video plus looping music) and
 * a sky animation, depending on which navigation graph holds the current destination. The
 * navigation listener compares the new parent graph id with currentDestinationId and only acts
 * when they differ, so moving inside one graph changes nothing. The lateinit fields must be
 * assigned before the listener or a lifecycle callback runs, or access throws. Whether
 * onboardingPlayerView has a player attached is the shared flag that onPause and onResume read to
 * decide whether to pause or resume the players.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import androidx.navigation.NavController
import base.BaseActivity
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeInDelayed
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOutImmediately
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingAssets
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import databinding.HomeActivityBinding

open class HomeBackgroundFragment : BaseActivity() {

    /**
     * Acts per graph, not per screen: going from one onboarding screen to the next keeps the same
     * parent id, so the media is not restarted.
     */
    val navigationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->

            // Id of the graph that contains the new destination
            val destinationId = destination.parent?.id

            if (destinationId != currentDestinationId) {

                when (destinationId) {

                    R.id.onboarding_graph -> {
                        binding.run {

                            onboardingPlayerView.fadeInDelayed()
                            lottiAnimSky.fadeOutImmediately()

                            // The player check avoids a second setup when the onboarding graph is
                            // entered again with the video still attached, e.g. onboarding, then
                            // auth, then onboarding, since the auth branch only hides the view.
                            if (binding.onboardingPlayerView.player == null) {

                                audioPlayer.run {
                                    // The music loops on its one item and starts by itself once
                                    // prepared; it has no view and is paused or resumed together
                                    // with the video.
                                    setMediaSource(
                                        extractorFactory.createMediaSource(
                                            MediaItem.Builder().apply {
                                                setUri(OnboardingAssets.backgroundMusicUri)
                                                setMimeType("audio")
                                            }.build()
                                        )
                                    )
                                    prepare()
                                    playWhenReady = true
                                    repeatMode = Player.REPEAT_MODE_ONE
                                }

                                videoPlayer.run {
                                    // Attaching the video player to the view is what later marks
                                    // onboarding media as active for onPause, onResume and the
                                    // check above.
                                    onboardingPlayerView.player = this

                                    setMediaSource(
                                        extractorFactory.createMediaSource(
                                            MediaItem.Builder().apply {
                                                setUri(OnboardingAssets.onboardingBackgroundUri)
                                                setMimeType("video/mp4")
                                            }.build()
                                        )
                                    )
                                    prepare()
                                    playWhenReady = true
                                    repeatMode = Player.REPEAT_MODE_ONE
                                }

                                onboardingPlayerView.fadeInDelayed()
                            }
                        }
                    }

                    // Only the video view is hidden; both players keep running and stay attached,
                    // so the music goes on under the auth screens.
                    R.id.auth_graph -> binding.onboardingPlayerView.fadeOutImmediately()

                    R.id.home_meditations_graph, R.id.plan_graph -> {
                        // Opening the policies screen leaves the background as it was instead of
                        // tearing the onboarding media down.
                        if (destination.id != R.id.fragmentPolicies) {
                            binding.run {

                                lottiAnimSky.fadeInDelayed()

                                audioPlayer.run {
                                    // Stopping and clearing empties both players, and setting the
                                    // view's player to null below lets the next onboarding entry
                                    // load the media again.
                                    stop()
                                    clearMediaItems()
                                }

                                videoPlayer.run {
                                    stop()
                                    clearMediaItems()
                                }

                                onboardingPlayerView.run {
                                    player = null
                                    fadeOutImmediately()
                                }
                            }
                        }
                    }
                }

                // Also recorded for graphs with no branch above, but not on the policies screen, so
                // leaving it for another screen of its graph still tears down.
                if (destination.id != R.id.fragmentPolicies) currentDestinationId = destinationId
            }
        }

    lateinit var binding: HomeActivityBinding
    /**
     * Parent graph id last acted on; null at start, so the first destination with a parent graph
     * always reaches the when.
     */
    var currentDestinationId: Int? = null
    lateinit var extractorFactory: ProgressiveMediaSource.Factory
    lateinit var audioPlayer: ExoPlayer
    lateinit var videoPlayer: ExoPlayer

    /**
     * Players are paused only while onboarding media is attached; the three animations are hidden
     * and paused in every case.
     */
    override fun onPause() {
        super.onPause()
        binding.run {
            if (onboardingPlayerView.player != null) {
                audioPlayer.playWhenReady = false
                videoPlayer.playWhenReady = false
            }
            lottiAnimLeafletsLeft.fadeOutImmediately()
            lottiAnimLeafletsLeft.pauseAnimation()

            lottiAnimLeafletsRight.fadeOutImmediately()
            lottiAnimLeafletsRight.pauseAnimation()

            lottiAnimSky.fadeOutImmediately()
            lottiAnimSky.pauseAnimation()
        }
    }

    /**
     * Reverses onPause; the sky fades back in only with no player attached, since the onboarding
     * video takes its place, but its animation resumes either way.
     */
    override fun onResume() {
        super.onResume()
        binding.run {
            if (onboardingPlayerView.player != null) {
                audioPlayer.playWhenReady = true
                videoPlayer.playWhenReady = true
            }
            lottiAnimLeafletsLeft.fadeInDelayed()
            lottiAnimLeafletsLeft.resumeAnimation()

            lottiAnimLeafletsRight.fadeInDelayed()
            lottiAnimLeafletsRight.resumeAnimation()

            if (onboardingPlayerView.player == null) lottiAnimSky.fadeInDelayed()
            lottiAnimSky.resumeAnimation()
        }
    }
}
