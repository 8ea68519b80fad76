/*
 * Renders a sleep screen made of a list of sleep sounds and a row of sleep-tracker cards, all
 * driven by SleepViewModel. Clicks on the cards and list items become events pushed into
 * viewModel.events. Two collectors run while the view is started: trackerState sets the list
 * contents, the scroll lock and which tracker card shows, and scrollToTop expands the app bar and
 * resets the list. Load and then Refresh(false) are sent on every view creation, and Resume is
 * sent on every onResume.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.DisableScrollLayoutManager
import com.jalvivo.bettermeditation.presentation.screens.home.forme.AppBarOffsetListener
import com.jalvivo.bettermeditation.presentation.screens.sleep.screen.adapter.SleepItem
import com.jalvivo.bettermeditation.presentation.screens.sleep.screen.adapter.SleepsAdapter
import com.jalvivo.bettermeditation.sleep.databinding.SleepFragmentBinding
import com.airbnb.lottie.LottieCompositionFactory
import inject.Provider
import viewmodel.ViewModelFactory
import androidx.recyclerview.widget.DefaultItemAnimator
import events.ScreenEvent
import events.SleepEvent
import extensions.autoCleaned
import extensions.setThrottledClick
import javax.inject.Inject
import scrolling.ScrollEvent
import tracker.CardState
import views.fadeIn
import views.fadeOut
import views.hide
import views.show

/**
 * The binding comes from SleepFragmentBinding::inflate, which is passed to the base class and read
 * in onViewCreated and in both collectors.
 */
class SleepFragment: BaseViewBindingFragment<SleepFragmentBinding>(SleepFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<SleepViewModel>

    /**
     * One instance lives with the fragment and is added to each newly created list view in
     * onViewCreated.
     */
    private val spacingDecoration = SpacingDecoration(itemSpace = 72)

    /**
     * The view model is scoped to the fragment, not its view, so it outlives view recreation and
     * is built through the injected provider.
     */
    private val viewModel: SleepViewModel by viewModels { ViewModelFactory(viewModelProvider) }

    /**
     * This is built from requireContext() on first use. Its canScroll flag is turned off while
     * loading placeholders are shown.
     */
    private val layoutManager by autoCleaned { DisableScrollLayoutManager(requireContext()) }

    /**
     * An item click sends PlaySound with the clicked item's id, and shuffle sends Refresh(true).
     */
    private val adapter by autoCleaned {
        SleepsAdapter(
            onItemClick = { vm -> viewModel.events.accept(SleepEvent.PlaySound(vm.id)) },
            onShuffle = { viewModel.events.accept(SleepEvent.Refresh(true)) }
        )
    }

    override fun onResume() {
        super.onResume()
        // This is sent on every resume, including returns from other screens, not only the first
        // one.
        viewModel.events.accept(ScreenEvent.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The listener receives the whole binding, not just the app bar.
            appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding))

            toolbarCollapsed.translationY = -toolbarCollapsed.measuredHeight.toFloat()

            cardNoPermission.root.apply {
                // The no-permission and no-history cards send the same event, and each tap is
                // throttled to at most one per 1000 ms.
                setThrottledClick(1000L) {
                    viewModel.events.accept(SleepEvent.OnClickSleepMySelf)
                }
            }
            cardNoHistory.root.apply {
                setThrottledClick(1000L) {
                    viewModel.events.accept(SleepEvent.OnClickSleepMySelf)
                }
            }
            card.root.apply {
                setThrottledClick(1000L) {
                    viewModel.events.accept(SleepEvent.OnClickTracker)
                }
            }
            cardRateSleep.root.apply {
                setThrottledClick(1000L) {
                    viewModel.events.accept(SleepEvent.OnClickSleepChanged)
                }
            }

            meditationsList.layoutManager = layoutManager
            meditationsList.adapter = adapter
            // New items animate in over 500 ms instead of the default duration.
            meditationsList.itemAnimator = DefaultItemAnimator().apply {
                addDuration = 500
            }
            meditationsList.addItemDecoration(spacingDecoration)

            // Load is sent before Refresh(false), and both are repeated on each view creation.
            viewModel.events.accept(SleepEvent.Load)
            viewModel.events.accept(SleepEvent.Refresh(false))

            // launchWhenStarted pauses collection while the view is below STARTED and ends it when
            // the view lifecycle is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.trackerState.collect { state ->
                    // The binding is read anew for every emitted state
                    with(binding) {
                        // Loaded shows real items and allows scrolling. Loading shows 15
                        // placeholders and locks scrolling. Empty swaps in a single Empty item and
                        // leaves visibility and the scroll flag as they were. Any other state is
                        // ignored.
                        when (val list = state.list) {
                            is ListState.Loaded -> {
                                meditationsList.show()
                                adapter.submit(list.items)
                                layoutManager.canScroll = true
                            }
                            is ListState.Loading -> {
                                meditationsList.show()
                                adapter.submitList(List(15) { SleepItem.Loading })
                                layoutManager.canScroll = false
                            }

                            is ListState.Empty -> {
                                adapter.submitList(listOf(SleepItem.Empty))
                            }

                            else -> {
                                // no-op
                            }
                        }

                        // Each card state decides which of the tracker cards is visible, with
                        // fades for Result and Animating and instant show or hide for Hidden and
                        // Disabled.
                        when (val card = state.card) {
                            is CardState.Hidden -> {
                                llTracker.show()
                                cardNoPermission.root.show()
                                cardNoHistory.root.hide()
                                // The qualifier this is needed here because the local card in the
                                // when branch shadows the binding's card property.
                                this.card.root.hide()
                                cardRateSleep.root.hide()
                            }
                            is CardState.Result -> {
                                // A rated result swaps the tracker card for the rate-sleep card,
                                // while an unrated one does the reverse.
                                if (card.rated) {
                                    cardRateSleep.root.fadeIn()
                                    this.card.root.fadeOut()
                                } else {
                                    cardRateSleep.root.fadeOut()
                                    this.card.root.show()
                                }

                                llTracker.show()
                                cardNoPermission.root.fadeOut()

                                cardNoHistory.root.fadeOut()

                                with(this.card) {
                                    tvPercent.text = "${card.percent}%"
                                    // 1 to 60 uses red and 61 to 80 uses yellow; everything else,
                                    // such as 0 or 85, falls to flamingo pink. For example, 75
                                    // gives yellow.
                                    tvPercent.setTextColor(
                                        resources.getColor(
                                            when (card.percent) {
                                                in (1..60) -> R.color.tracker_red
                                                in (61..80) -> R.color.tracker_yellow
                                                else -> R.color.flamingo_pink
                                            },
                                            null
                                        )
                                    )
                                    tvTime.text = card.time

                                    // A composition is requested on every Result emission, and the
                                    // result reaches TrackerLottieListener, which receives both
                                    // the card binding and the state.
                                    val composition =
                                        LottieCompositionFactory.fromRawRes(context, card.lottie.heavyLottieAnim, null)

                                    composition.addListener(TrackerLottieListener(this, card))
                                }
                            }
                            is CardState.Animating -> {
                                llTracker.show()
                                cardNoPermission.root.fadeOut()
                                cardNoHistory.root.fadeIn()
                                this.card.root.fadeOut()
                                cardRateSleep.root.fadeOut()
                            }
                            is CardState.Disabled -> {
                                llTracker.hide()
                                cardNoPermission.root.hide()
                                cardNoHistory.root.hide()
                                this.card.root.hide()
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.scrollToTop.collect {
                    with(binding) {
                        // Only ScrollEvent.Top acts: it expands the app bar with animation and
                        // jumps the list to the first item without smooth scrolling.
                        if (it is ScrollEvent.Top) {
                            appbarLayout.setExpanded(true, true)
                            meditationsList.scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }
}
