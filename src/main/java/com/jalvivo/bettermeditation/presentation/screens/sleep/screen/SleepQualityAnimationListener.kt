package com.jalvivo.bettermeditation.presentation.screens.sleep.screen

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.jalvivo.bettermeditation.sleep.databinding.SleepShareContainerBinding
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerFragmentBinding
import tracker.SleepContent

/** Plays a night's quality animation, once loaded, on the tracker screen's or its share card's quality view, up to the night's score. */
internal class SleepQualityAnimationListener private constructor(
    private val view: LottieAnimationView,
    private val score: Int,
) : LottieListener<LottieComposition> {

    constructor(binding: SleepTrackerFragmentBinding, content: SleepContent.Data) :
        this(binding.progressQualityView, content.score)

    constructor(content: SleepContent.Data, binding: SleepShareContainerBinding) :
        this(binding.progressQualityView, content.score)

    override fun onResult(result: LottieComposition) {
        view.setComposition(result)
        view.setMaxProgress(score / 100f)
        view.playAnimation()
    }
}
