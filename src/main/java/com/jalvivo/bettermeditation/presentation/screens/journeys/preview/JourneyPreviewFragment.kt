/*
 * Shows a journey preview: a header, a tinted gradient background and a horizontally snapping list
 * of meditations with continue and restart buttons. onViewCreated attaches the view to the
 * presenter, checks for the required journeyId argument and subscribes to the preview-content
 * load. The result reaches showJourney through JourneyLoadedHandler, which builds the list and
 * selects the target meditation. Taps, idle scroll positions and the initial position all report
 * the selection through presenter.onMeditationSelected, while showSelectedMeditation sets the
 * button and description state for one meditation. The load subscription lives in
 * presenter.disposables and is cleared in onDestroyView, together with the view reference.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.CenterSnapHelper
import com.jalvivo.bettermeditation.appcore.presentation.view.CenteredLayoutManager
import com.jalvivo.bettermeditation.appcore.presentation.view.EdgeSpacingDecoration
import com.jalvivo.bettermeditation.appcore.utils.view.GradientType
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.databinding.JourneyPreviewFragmentBinding
import com.jalvivo.bettermeditation.repository.journeys.GetJourneyRequest
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import journey.days.JourneyDaysAdapter
import app.journey.model2.Journey
import app.journey.model2.JourneyPreviewContent
import app.journey.model2.Meditation

class JourneyPreviewFragment :
    HiltJourneyPreviewFragment<JourneyPreviewFragmentBinding>(JourneyPreviewFragmentBinding::inflate),
    JourneyPreviewView {

    /**
     * Must be assigned before onViewCreated runs, because that method reads it immediately.
     */
    lateinit var presenter: JourneyPreviewPresenter
    /**
     * Assigned in showJourney; scrollListener reads it, which works only because the listener is
     * added after the assignment.
     */
    lateinit var layoutManager: CenteredLayoutManager
    /**
     * Shared: showJourney attaches it to the list and scrollListener asks it for the item resting
     * at the centre.
     */
    private val snapHelper = CenterSnapHelper()

    /**
     * Pushes the header views below the top system inset and the action buttons above the bottom
     * one.
     */
    override fun JourneyPreviewFragmentBinding.setupRoot() {
        val rootViews = arrayOf(toolbar, btnFeedback, tvJourneyTitle)
        rootViews.forEach { rootView -> rootView.applyInsetsMargin(top = true) }

        val buttons = arrayOf(btnContinue, btnRestart)
        buttons.forEach { button -> button.applyInsetsMargin(bottom = true) }
    }

    /**
     * A tapped row is scrolled toward the centre and reported to the presenter at once, without
     * waiting for the scroll to settle.
     */
    val adapter = JourneyDaysAdapter { _, position, _ ->
        binding.meditationsListView.smoothScrollToPosition(position)
        presenter.onMeditationSelected(position)
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Continue accepts taps only while the list is idle, so a press mid-scroll cannot act
            // on a selection that is about to change.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When the snap settles, the view nearest the centre becomes the selection; a null
                // result, such as with an empty list, leaves the selection as it was.
                val centerView = snapHelper.findSnapView(layoutManager)
                if (centerView != null) {
                    val position = layoutManager.getPosition(centerView)
                    presenter.onMeditationSelected(position)
                }

                binding.btnContinue.isClickable = true

            } else {
                binding.btnContinue.isClickable = false
            }
        }
    }

    override fun showSelectedMeditation(meditation: Meditation, position: Int) {
        with(binding) {
            // A full rebind, so every row redraws its selected or unselected look for the new
            // position.
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()

            // An empty meditation description keeps the text already shown, for example the
            // journey description set in showJourney.
            meditation.description.takeIf(String::isNotEmpty)?.let { tvJourneyDescription.text = it }

            // There are three states: locked shows a disabled Continue with the finish-previous
            // hint, unfinished shows an enabled Continue, and finished swaps in Restart.
            if (meditation.locked) {
                btnContinue.fadeIn()
                btnRestart.fadeOut()
                btnContinue.isEnabled = false
                tvFinishPrev.fadeIn()
            } else {
                when {
                    !meditation.finished -> {
                        btnContinue.fadeIn()
                        btnRestart.fadeOut()
                        btnContinue.isEnabled = true
                        tvFinishPrev.fadeOut()
                    }

                    else -> {
                        btnContinue.fadeOut()
                        btnRestart.fadeIn()
                        btnContinue.isEnabled = true
                        tvFinishPrev.fadeOut()
                    }
                }
            }
        }
    }

    /**
     * position is the target meditation index taken from the loaded content.
     */
    override fun showJourney(journey: Journey, position: Int) {
        with(binding) {
            tvJourneyTitle.text = journey.title
            tvJourneyDescription.text = journey.description

            Glide.with(this@JourneyPreviewFragment)
                .load(journey.thumbnailImageUrl)
                .into(ivJourneyLogo)

            // Rounds only the top corners of the background and the logo, using the same large
            // radius.
            with(resources.getDimension(R.dimen.rounded_corner_large)) {
                gradientBgView.shapeAppearanceModel = gradientBgView.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(this)
                    .setTopRightCornerSize(this)
                    .build()
                ivJourneyLogo.shapeAppearanceModel = ivJourneyLogo.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(this)
                    .setTopRightCornerSize(this)
                    .build()
            }

            // Radial gradient from the journey colour (or the default tint if it can't be parsed) into the base colour
            val context = requireContext()
            val gradientType = GradientType.COURSE_PREVIEW
            val gradient = GradientDrawable()
            val baseColor = context.getColor(R.color.void_blue)
            // A colour string that Color.parseColor rejects falls back to the default tint instead
            // of failing the screen.
            val startColor = try {
                Color.parseColor(journey.color)
            } catch (e: Exception) {
                context.getColor(R.color.dusty_teal)
            }
            gradient.colors = intArrayOf(startColor, baseColor)
            gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
            // The radius is kept in dp on the gradient type and converted to whole pixels; for
            // example, 100 dp at density 2.75 gives 275 px.
            gradient.gradientRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                gradientType.radius.toFloat(),
                context.resources.displayMetrics
            ).toInt().toFloat()
            // Without a centerY the drawable keeps its default centre; with one, the centre stays
            // horizontally in the middle at 0.5.
            gradientType.centerY?.let { gradient.setGradientCenter(0.5f, it.toFloat()) }
            gradientBgView.background = gradient

            layoutManager = CenteredLayoutManager(requireContext())
            meditationsListView.adapter = adapter
            meditationsListView.layoutManager = layoutManager
            adapter.submitList(journey.meditations)

            // The full screen width is passed as the margin for the list edges, with the item
            // padding dimension truncated to whole pixels.
            val margin = requireContext().resources.displayMetrics.widthPixels
            val padding = resources.getDimension(R.dimen.journey_item_padding).toInt()
            meditationsListView.addItemDecoration(EdgeSpacingDecoration(margin, padding))

            // The snap helper must be attached to this list before scrollListener can find a
            // centred view in it.
            snapHelper.attachToRecyclerView(meditationsListView)
            meditationsListView.addOnScrollListener(scrollListener)

            // The scroll is posted so it runs after the newly submitted list has been laid out;
            // the presenter is told the position now, so the selection state does not wait for the
            // scroll.
            meditationsListView.post(ScrollToPositionRunnable(this, position))
            presenter.onMeditationSelected(position)

            // Re-enables taps on Continue, which onViewCreated disabled until content arrived.
            btnContinue.isClickable = true
        }
    }

    override fun onDestroyView() {
        // Clearing disposables drops the load subscription added in onViewCreated, and nulling the
        // view turns the view?.showJourney call in JourneyLoadedHandler into a no-op for any late
        // result.
        presenter.disposables.clear()
        presenter.view = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the load subscription, so a delivered result finds a view to render into.
        presenter.view = this

        with(binding) {
            ivJourneyLogo.clipToOutline = true

            toolbar.setNavigationOnClickListener(BackClickListener(this@JourneyPreviewFragment))

            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // Forwards back to the presenter once, then removes itself so the next back
                    // press gets default handling; the callback is also tied to the view
                    // lifecycle.
                    override fun handleOnBackPressed() {
                        presenter.onCloseClick()
                        remove()
                    }
                }
            )

            btnFeedback.setOnClickListener {
                val comingSoonBottomSheetDialog = ComingSoonBottomSheetDialog()
                comingSoonBottomSheetDialog.show(
                    childFragmentManager,
                    comingSoonBottomSheetDialog.javaClass.simpleName
                )
            }

            val args = requireArguments()
            args.classLoader = JourneyPreviewFragmentArgs::class.java.classLoader
            // A missing journeyId throws here rather than silently loading with getInt's default
            // of 0.
            if (!args.containsKey("journeyId")) {
                throw IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue")
            }
            val journeyId = args.getInt("journeyId")

            val useCase = presenter.getJourneyPreviewContentUseCase
            // The request must be set on the use case before subscribing to it.
            useCase.request = GetJourneyRequest(journeyId)
            val onLoaded = JourneyLoadedHandler(presenter)
            val onError = JourneyLoadErrorHandler(journeyId)
            // The observer is itself a Disposable, so adding it to presenter.disposables lets
            // onDestroyView drop the load.
            val observer = ConsumerSingleObserver<JourneyPreviewContent>(
                Consumer { onLoaded(it) },
                Consumer<Throwable> { onError(it) }
            )
            useCase.observeOnMainThread().subscribe(observer)
            presenter.disposables.add(observer)

            // Both buttons call the same presenter handler; only their visibility differs, and
            // showSelectedMeditation sets it.
            btnContinue.setOnClickListener {
                presenter.onPlayClick()
            }
            btnRestart.setOnClickListener {
                presenter.onPlayClick()
            }

            // Continue stays unclickable until showJourney has built the list.
            btnContinue.isClickable = false
        }
    }
}
