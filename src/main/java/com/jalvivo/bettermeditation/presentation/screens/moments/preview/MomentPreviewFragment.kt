/*
 * Shows a moment preview. On view creation it reads the required momentId, loads that moment
 * through the presenter's use case on the main thread, stores and tracks it, then renders text,
 * image and an animated background color. The presenter holds the view and the subscription, which
 * onDestroyView disposes and clears.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import analytics.sale.MomentScreenViewEvent
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.databinding.MomentPreviewFragmentBinding
import io.reactivex.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import app.model2.Moment
import app.moment2.GetMomentRequest
import timber.log.Timber

class MomentPreviewFragment : MomentPreviewBaseFragment<MomentPreviewFragmentBinding>({ li, parent, flag ->
    MomentPreviewFragmentBinding.inflate(li, parent, flag)
}), MomentPreviewView {

    @Inject
    lateinit var presenter: MomentPreviewPresenter

    override fun onDestroyView() {
        // Disposing first stops a pending load from calling back after the binding is torn down.
        presenter.subscription?.dispose()
        presenter.view = null
        super.onDestroyView()
    }

    override fun MomentPreviewFragmentBinding.setupRoot() {
        toolbar.applyInsetsMargin(top = true)
        momentBottomView.applyInsetsMargin(bottom = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }
        presenter.view = this
        val args = requireArguments()
        args.classLoader = MomentPreviewFragmentArgs::class.java.classLoader
        // Without this check, getInt would return 0 and load the wrong moment.
        if (!args.containsKey("momentId")) {
            throw IllegalArgumentException("Required argument \"momentId\" is missing and does not have an android:defaultValue")
        }
        val momentId = args.getInt("momentId")
        val getSingleMomentUseCase = presenter.getSingleMomentUseCase
        // The request is stored on the shared use case, so it must be set before the Single is
        // built and subscribed.
        getSingleMomentUseCase.momentRequest = GetMomentRequest(momentId)
        val single = getSingleMomentUseCase.observeOnMainThread()
        // On success, stores the moment, tracks a view event with its title, and renders it only
        // if a view is still attached. On failure, only logs.
        val observer = ConsumerSingleObserver<Moment>(
                {
                    presenter.momentPreviewVm.moment = it
                    presenter.analytics.analytics.track(MomentScreenViewEvent(it.title))
                    presenter.view?.showMoment(it)
                },
                {
                    Timber.e(it, "Could not retrieve the sought moment with this id")
                }
        )
        single.subscribe(observer)
        // The observer itself is the Disposable kept for onDestroyView.
        presenter.subscription = observer
        binding.btnPlay.setOnClickListener { presenter.onPlayClicked() }
    }

    override fun showMoment(moment: Moment) {
        binding.apply {
            tvMomentTitle.text = moment.title
            tvMomentDescription.text = moment.description
            tvMomentHeader.text = getString(R.string.moments_item_duration_min, moment.durationMinutes)

            Glide.with(this@MomentPreviewFragment).load(moment.imageUrl).into(ivMomentLogo)

            val newColor = moment.color
            // The header background must be a ColorDrawable; the animation starts from its current
            // color.
            val currentColor = (momentHeaderView.background as ColorDrawable).color
            // Any color string that Color.parseColor rejects is logged and replaced by the
            // dusty_teal resource.
            val targetColor = try {
                Color.parseColor(newColor)
            } catch (e: Exception) {
                Timber.e(e, "Could not parse color: $newColor")
                ContextCompat.getColor(requireContext(), R.color.dusty_teal) // default fallback
            }

            ValueAnimator.ofArgb(currentColor, targetColor).apply {
                duration = 250
                addUpdateListener(ColorAnimatorListener(this@MomentPreviewFragment))
                start()
            }

            // The play button becomes clickable only here, after a moment is rendered.
            btnPlay.fadeIn()
            btnPlay.isClickable = true
        }
    }
}
