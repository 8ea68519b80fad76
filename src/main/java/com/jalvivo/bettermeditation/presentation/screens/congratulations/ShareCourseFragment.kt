/*
 * Bottom sheet that puts the journey name from its navigation arguments into the view model and
 * logs it as an analytics event. It fills the subtitle with today's formatted date. Card rendering
 * and share taps are handed to a runnable and a listener that receive this fragment. Closing the
 * sheet in any way goes through the view model's router.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.databinding.ShareCourseFragmentBinding
import dateformat.DateFormatProvider
import events.JourneyNameEvent
import extensions.setDebouncedClickListener
import java.util.Date
import javax.inject.Inject
import runnables.ShareCourseRunnable
import share.ShareClickListener
import viewmodel.ViewModelFactory

class ShareCourseFragment :
    BaseViewBindingBottomSheetFragment<ShareCourseFragmentBinding>(ShareCourseFragmentBinding::inflate) {

    companion object {
        /**
         * Minimum gap in milliseconds between accepted share taps; a second tap within one second
         * is ignored.
         */
        private const val DELAY_MS = 1000L
    }

    @Inject
    lateinit var viewModelProvider: pl.a_2<ShareCourseViewModel>

    @Inject
    lateinit var dateFormatProvider: DateFormatProvider

    /**
     * The view model is built lazily by a factory wrapping the injected provider, so injection
     * must finish before viewModel is first read.
     */
    private val viewModelDelegate = viewModels<ShareCourseViewModel> {
        ViewModelFactory(viewModelProvider)
    }
    private val viewModel by viewModelDelegate
    private val args: ShareCourseFragmentArgs by navArgs()
    private var shareUri: Uri? = null

    /**
     * Every dismissal, whether by swipe, back press or code, ends in a router close call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.router.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // The name is stored before tracking because the event is built from the view model's
            // field, not from args directly.
            journeyName = args.journeyName
            analytics.tracker.track(JourneyNameEvent(journeyName))
        }
        // Date().time gives the current epoch milliseconds, rendered as abbreviated month, day and
        // four-digit year.
        binding.tvSubtitle.text = getString(
            R.string.featuring_completed_subtitle,
            dateFormatProvider.format(Date().time, "MMM d, yyyy")
        )
        // post defers the runnable to a later pass of the UI thread's queue, after the view has
        // been attached.
        binding.cardView.post(ShareCourseRunnable(this))
        binding.btnShare.setDebouncedClickListener(DELAY_MS, ShareClickListener(this))
    }
}
