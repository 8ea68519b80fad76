package com.jalvivo.bettermeditation.presentation.screens.home

import androidx.navigation.NavController
import base.BaseActivity
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeInDelayed
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOutImmediately
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingAssets
import com.google.android.exoplayer2.m1_2
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.x2_2
import app.ui.binding.MainScreenBinding

/**
 * Plays onboarding background audio and video while the onboarding graph is shown, and switches to
 * the sky animation on the home and plan graphs.
 */
open class HomeBackgroundFragment : BaseActivity() {

    val navigationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->

            // Id of the graph that contains the new destination
            val destinationId = destination.b?.p

            // Only a change of graph acts here, so moving between screens inside one graph leaves
            // players and animations untouched.
            if (destinationId != currentDestinationId) {

                when (destinationId) {

                    R.id.onboarding_graph -> {
                        binding.run {

                            onboardingPlayerView.fadeInDelayed()
                            lottiAnimSky.fadeOutImmediately()

                            // A null player means the players have not been set up since the last
                            // teardown, so coming back to onboarding never prepares them twice.
                            if (binding.onboardingPlayerView.player == null) {

                                audioPlayer.run {
                                    E(
                                        extractorFactory.c(
                                            m1_2.b_2().apply {
                                                b = OnboardingAssets.backgroundMusicUri
                                                c = "audio"
                                            }.a()
                                        )
                                    )
                                    prepare()
                                    T(true)
                                    w(1)
                                }

                                videoPlayer.run {
                                    // Only the video player is attached to the view. The audio
                                    // player has no view and runs alongside it.
                                    onboardingPlayerView.player = this

                                    E(
                                        extractorFactory.c(
                                            m1_2.b_2().apply {
                                                b = OnboardingAssets.onboardingBackgroundUri
                                                c = "video/mp4"
                                            }.a()
                                        )
                                    )
                                    prepare()
                                    T(true)
                                    w(1)
                                }

                                onboardingPlayerView.fadeInDelayed()
                            }
                        }
                    }

                    // Only the video view fades here, and the players are kept, so a return to
                    // onboarding reuses them as they are.
                    R.id.auth_graph -> binding.onboardingPlayerView.fadeOutImmediately()

                    R.id.home_meditations_graph, R.id.plan_graph -> {
                        // The policies screen inside these graphs keeps the onboarding background
                        // instead of tearing it down.
                        if (destination.p != R.id.fragmentPolicies) {
                            binding.run {

                                lottiAnimSky.fadeInDelayed()

                                audioPlayer.run {
                                    stop()
                                    z()
                                }

                                videoPlayer.run {
                                    stop()
                                    z()
                                }

                                onboardingPlayerView.run {
                                    // Clearing the view's player is what lets the next entry into
                                    // onboarding set both players up again.
                                    player = null
                                    fadeOutImmediately()
                                }
                            }
                        }
                    }
                }

                // Also recorded for graphs with no branch above, so the comparison always uses the
                // last graph seen.
                currentDestinationId = destinationId
            }
        }

    lateinit var binding: MainScreenBinding
    var currentDestinationId: Int? = null
    lateinit var extractorFactory: o_2.b_2
    lateinit var audioPlayer: x2_2
    lateinit var videoPlayer: x2_2

    override fun onPause() {
        super.onPause()
        binding.run {
            // This uses the same guard as the listener, so the players are only touched while
            // onboarding has them attached.
            if (onboardingPlayerView.player != null) {
                audioPlayer.T(false)
                videoPlayer.T(false)
            }
            lottiAnimLeafletsLeft.fadeOutImmediately()
            lottiAnimLeafletsLeft.e()

            lottiAnimLeafletsRight.fadeOutImmediately()
            lottiAnimLeafletsRight.e()

            lottiAnimSky.fadeOutImmediately()
            lottiAnimSky.e()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            if (onboardingPlayerView.player != null) {
                audioPlayer.T(true)
                videoPlayer.T(true)
            }
            lottiAnimLeafletsLeft.fadeInDelayed()
            lottiAnimLeafletsLeft.f()

            lottiAnimLeafletsRight.fadeInDelayed()
            lottiAnimLeafletsRight.f()

            lottiAnimSky.fadeInDelayed()
            lottiAnimSky.f()
        }
    }
}
