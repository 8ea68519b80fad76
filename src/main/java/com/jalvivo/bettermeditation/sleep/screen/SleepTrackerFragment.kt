/*
 * Drives the sleep tracker screen from InfoViewModel. One coroutine collects the state flow and,
 * on each emission, redraws the notification controls, the main content and the history lists.
 * Click and scroll listeners are wired once when the view is created. The same sleep data is also
 * written into the share container, a second copy of the result views with its own history
 * adapter. Collection is launched first, then listeners are attached, then an Init action is sent;
 * the collector itself only runs once the view lifecycle reaches STARTED.
 */
package com.jalvivo.bettermeditation.sleep.screen

import action.SleepTrackerAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import animation.VisibilityAnimator
import com.airbnb.lottie.LottieCompositionFactory
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.list.AppBarOffsetListener
import com.jalvivo.bettermeditation.breathing.screen.list.ShareClickListener
import com.jalvivo.bettermeditation.presentation.screens.debug.NotificationSwitchListener
import com.jalvivo.bettermeditation.presentation.screens.sleep.screen.SleepQualityAnimationListener
import com.jalvivo.bettermeditation.redux.core.state.NotificationStatus
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerFragmentBinding
import com.jalvivo.bettermeditation.sleep.model.SleepQuality
import com.jalvivo.bettermeditation.appcore.base.autoCleaned
import extensions.setDrawable
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks as throttleClick
import javax.inject.Provider as InstanceProvider
import javax.inject.Inject
import mood.MoodFormatter
import tracker.HistoryState
import tracker.SleepContent
import viewmodel.ViewModelFactory

/**
 * The base class receives inflateSleepTrackerBinding as its inflater, and the binding used below
 * is inherited from it.
 */
internal class SleepTrackerFragment :
    BaseSleepFragment<SleepTrackerFragmentBinding>(::inflateSleepTrackerBinding) {

    /**
     * Filled by injection. It must be set before viewModel is first read, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var viewModelProvider: InstanceProvider<InfoViewModel>
    /**
     * viewModels builds the factory lazily on first access and keeps the instance in the
     * fragment's ViewModelStore across configuration changes.
     */
    internal val viewModel by viewModels<InfoViewModel> { ViewModelFactory(viewModelProvider) }

    /**
     * There are two separate adapter instances, one for the on-screen list and one for the share
     * container list. Both receive the same items in the history branch below.
     */
    private val adapter by autoCleaned { SleepHistoryAdapter() }
    private val shareAdapter by autoCleaned { SleepHistoryAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenStarted ties the collector to the view lifecycle. It waits until STARTED,
        // pauses below that state, and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission re-applies three independent parts of the screen: notification,
            // content and history. Nothing is compared with the previous state, so each branch
            // must set everything it needs.
            viewModel.state.collect { state ->
                with(binding) {
                    // ENABLED and DISABLED swap which notification container is shown and give its
                    // switch a new listener, replacing the previous one on that switch. Because
                    // isChecked is set before the replacement, a listener left from an earlier
                    // emission, not the new one, is told of the change if the value actually
                    // changes.
                    when (state.notificationStatus) {
                        NotificationStatus.ENABLED -> {
                            containerNotification.switchNotification.isChecked = true
                            VisibilityAnimator.fadeIn(containerNotification.ivWarning)
                            VisibilityAnimator.show(containerNotification.root)
                            VisibilityAnimator.hide(containerNotificationTop.root)
                            containerNotification.switchNotification.setOnCheckedChangeListener(
                                NotificationSwitchListener(this@SleepTrackerFragment)
                            )
                        }

                        NotificationStatus.DISABLED -> {
                            containerNotificationTop.switchNotification.isChecked = false
                            VisibilityAnimator.fadeOut(containerNotificationTop.ivWarning)
                            VisibilityAnimator.hide(containerNotification.root)
                            VisibilityAnimator.show(containerNotificationTop.root)
                            containerNotificationTop.switchNotification.setOnCheckedChangeListener(
                                SleepNotificationListener(this@SleepTrackerFragment)
                            )
                        }

                        // The update variants only fade the warning icons. Container visibility,
                        // switch state and listeners stay as an earlier emission left them.
                        NotificationStatus.DISABLED_BY_UPDATE -> {
                            VisibilityAnimator.fadeOut(containerNotification.ivWarning)
                            VisibilityAnimator.fadeOut(containerNotificationTop.ivWarning)
                        }

                        NotificationStatus.ENABLED_BY_UPDATE -> {
                            VisibilityAnimator.fadeIn(containerNotification.ivWarning)
                            VisibilityAnimator.fadeIn(containerNotificationTop.ivWarning)
                        }

                        else -> Unit
                    }

                    when (val sleepContent = state.content) {
                        is SleepContent.Data -> {
                            // tvShare is shown for Data and hidden for NoData; these are the only
                            // places its visibility changes.
                            VisibilityAnimator.show(tvShare)

                            VisibilityAnimator.fadeIn(sleepCardNoData.root)
                            VisibilityAnimator.fadeIn(ivNoData)

                            VisibilityAnimator.fadeOut(cardAsleepInfo)
                            VisibilityAnimator.fadeOut(cardRateSleep)
                            VisibilityAnimator.fadeOut(cardRatedSleep)
                            VisibilityAnimator.fadeOut(cardSleepRange)
                            VisibilityAnimator.fadeOut(tvQuality)
                            VisibilityAnimator.fadeOut(tvQualityScore)
                            VisibilityAnimator.fadeOut(ivQualityArrow)
                            VisibilityAnimator.fadeOut(progressQualityView)

                            val moodInfo = sleepContent.mood.info
                            if (moodInfo == null) {
                                VisibilityAnimator.fadeIn(cardRatedSleep)
                                VisibilityAnimator.fadeOut(cardRateSleep)
                            } else {
                                VisibilityAnimator.fadeOut(cardRatedSleep)
                                VisibilityAnimator.reveal(cardRateSleep)

                                // Text and end drawable both come from MoodFormatter for the same
                                // moodType, so the label and icon always match.
                                tvMoodValue.text =
                                    MoodFormatter
                                        .text(moodInfo.moodType)

                                tvMoodValue.setDrawable(
                                    end = MoodFormatter
                                        .drawable(moodInfo.moodType)
                                )
                            }

                            tvDayInfo.text = sleepContent.asleepValue
                            tvBody.text = sleepContent.body
                            tvStartSleepValue.text = sleepContent.dayInfo
                            tvEndSleepValue.text = sleepContent.endSleepValue
                            // score is shown in its plain toString form with no formatting; the
                            // share copy below does the same.
                            tvQualityScore.text = sleepContent.score.toString()

                            // Each quality sets the visibility of both recommendation cards, and
                            // every quality except GREAT also sets the icon and texts on one card.
                            // With GREAT, those texts stay as an earlier emission or the layout
                            // left them. Any other quality value changes nothing here.
                            when (sleepContent.quality) {
                                SleepQuality.GREAT -> {
                                    VisibilityAnimator.fadeIn(cardRecommendation.root)
                                    VisibilityAnimator.fadeIn(cardRecommendationBottom.root)
                                }
                                SleepQuality.GOOD -> {
                                    VisibilityAnimator.fadeIn(cardRecommendation.root)
                                    VisibilityAnimator.fadeOut(cardRecommendationBottom.root)
                                    cardRecommendationBottom.icon.setImageResource(
                                        R.drawable.ic_good_sleep
                                    )
                                    cardRecommendationBottom.title.setText(
                                        R.string.sleep_tracker_recommendation_green_title
                                    )
                                    cardRecommendationBottom.subtitle.setText(
                                        R.string.sleep_tracker_recommendation_green_subtitle
                                    )
                                }
                                SleepQuality.FAIR -> {
                                    VisibilityAnimator.fadeOut(cardRecommendation.root)
                                    VisibilityAnimator.fadeIn(cardRecommendationBottom.root)
                                    cardRecommendation.icon.setImageResource(R.drawable.ic_medium_sleep)
                                    cardRecommendation.title.setText(
                                        R.string.sleep_tracker_recommendation_yellow_title
                                    )
                                    cardRecommendation.subtitle.setText(
                                        R.string.sleep_tracker_recommendation_yellow_subtitle
                                    )
                                }
                                SleepQuality.POOR -> {
                                    VisibilityAnimator.fadeOut(cardRecommendation.root)
                                    VisibilityAnimator.fadeIn(cardRecommendationBottom.root)
                                    cardRecommendation.icon.setImageResource(R.drawable.ic_bad_sleep)
                                    cardRecommendation.title.setText(
                                        R.string.sleep_tracker_recommendation_red_title
                                    )
                                    cardRecommendation.subtitle.setText(
                                        R.string.sleep_tracker_recommendation_red_subtitle
                                    )
                                }
                                else -> Unit
                            }

                            // fromAsset loads the quality's Lottie asset asynchronously, and the
                            // null third argument is the cache key. The listener receives the
                            // composition only once loading finishes, so the view may update after
                            // this collect pass has returned.
                            LottieCompositionFactory
                                .fromAsset(
                                    context,
                                    sleepContent.quality.lottieAnim,
                                    null
                                )
                                .addListener(
                                    SleepQualityAnimationListener(
                                        this,
                                        sleepContent,
                                    )
                                )

                            // Inside this with block, bare names resolve to shareContainer's
                            // fields first. These writes therefore go to the share copy, not to
                            // the on-screen views with the same names.
                            with(binding.shareContainer) {
                                tvStartSleepValue.text = sleepContent.dayInfo
                                tvEndSleepValue.text = sleepContent.endSleepValue
                                tvQualityScore.text = sleepContent.score.toString()

                                // Only the share copy is given this speed; this method gives the
                                // on-screen progressQualityView none.
                                progressQualityView.speed = 100f

                                // This is a separate load for the share copy. The two tasks finish
                                // independently, so either view may update first.
                                LottieCompositionFactory
                                    .fromAsset(
                                        context,
                                        sleepContent.quality.lottieAnim,
                                        null
                                    )
                                    .addListener(
                                        SleepQualityAnimationListener(
                                            sleepContent,
                                            this,
                                        )
                                    )
                            }
                        }
                        is SleepContent.NoData -> {
                            // NoData fills the no-data card from fixed resources rather than from
                            // state; message is the only state value it uses.
                            VisibilityAnimator.hide(tvShare)

                            VisibilityAnimator.fadeOut(sleepCardNoData.root)
                            VisibilityAnimator.fadeOut(ivEmptyQuality)
                            VisibilityAnimator.fadeOut(ivNoData)

                            VisibilityAnimator.fadeIn(cardAsleepInfo)
                            VisibilityAnimator.fadeIn(cardRateSleep)
                            VisibilityAnimator.fadeIn(cardRatedSleep)
                            VisibilityAnimator.fadeIn(cardSleepRange)
                            VisibilityAnimator.fadeIn(tvQuality)
                            VisibilityAnimator.fadeIn(tvQualityScore)
                            VisibilityAnimator.fadeIn(ivQualityArrow)
                            VisibilityAnimator.reveal(progressQualityView)
                            VisibilityAnimator.fadeIn(cardRecommendation.root)
                            VisibilityAnimator.fadeIn(cardRecommendationBottom.root)

                            tvDayInfo.text = sleepContent.message
                            sleepCardNoData.icon.setImageResource(R.drawable.ic_medium_sleep)
                            sleepCardNoData.title.setText(R.string.sleep_tracker_no_data_title)
                            sleepCardNoData.subtitle.setText(R.string.sleep_tracker_card_how_to_track_body)
                            sleepCardNoData.howToTrack.setText(R.string.sleep_tracker_how_to_track)
                        }
                    }

                    // Both adapters always get the same list. Empty submits an empty list so that
                    // rows from an earlier Loaded state are cleared.
                    when (val history = state.history) {
                        HistoryState.Empty -> {
                            VisibilityAnimator.fadeIn(tvHistoryTitle)
                            VisibilityAnimator.fadeIn(cardHistory)

                            adapter.submitList(emptyList())
                            shareAdapter.submitList(emptyList())
                        }
                        is HistoryState.Loaded -> {
                            VisibilityAnimator.fadeOut(tvHistoryTitle)
                            VisibilityAnimator.fadeOut(cardHistory)

                            adapter.submitList(history.items)
                            shareAdapter.submitList(history.items)
                        }
                    }
                }
            }
        }

        // This block runs synchronously in onViewCreated, before the view lifecycle reaches
        // STARTED. The adapters and listeners are therefore in place before the collector above
        // handles its first state.
        with(binding) {
            listHistory.adapter = adapter
            shareContainer.listHistory.adapter = shareAdapter

            // The second argument selects which action the listener performs.
            cardHowToTrack.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 0))
            // Two listener classes are in use, and the same number appears with each class on
            // different views. A view's action therefore depends on the class and number together,
            // not on the number alone.
            sleepCardNoData.root.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 3))
            ivBack.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 3))
            ivBackCollapsed.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 4))
            cardRecommendation.root.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 4))
            cardRecommendationBottom.root.setOnClickListener(
                SleepTrackerViewClickListener(this@SleepTrackerFragment, 5)
            )
            cardRateSleep.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 5))
            cardRatedSleep.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 6))
            cardAsleepInfo.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 6))
            llInBed.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 7))
            llWokeUp.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 0))
            tvQuality.setOnClickListener(SleepTrackerClickListener(this@SleepTrackerFragment, 1))
            tvQualityScore.setOnClickListener(SleepTrackerViewClickListener(this@SleepTrackerFragment, 1))
            // Each notification container's action text gets its own listener, so the bottom and
            // top containers both respond, whichever is visible.
            containerNotification.tvAction.setOnClickListener(
                SleepTrackerClickListener(this@SleepTrackerFragment, 2)
            )
            containerNotificationTop.tvAction.setOnClickListener(
                SleepTrackerViewClickListener(this@SleepTrackerFragment, 2)
            )

            // tvShare alone goes through throttleClick, with 1000L, rather than a plain click
            // listener.
            tvShare.throttleClick(1000L, ShareClickListener(this@SleepTrackerFragment))
            // The collapsed toolbar starts shifted up by the toolbar_height dimension, which
            // getDimension returns in pixels. If that dimension were 56dp at density 3, the shift
            // would be -168 pixels.
            toolbarCollapsed.translationY =
                -requireContext().resources
                    .getDimension(R.dimen.toolbar_height)
            // AppBarOffsetListener receives the fragment and the binding, since this inside
            // with(binding) is the binding. It is called whenever the app bar's vertical offset
            // changes.
            appbarLayout.addOnOffsetChangedListener(
                AppBarOffsetListener(
                    this@SleepTrackerFragment,
                    this
                )
            )
        }

        // Init is sent last, after the collector is launched and every listener is attached, so
        // the screen is wired for whatever state follows.
        viewModel.actions.send(SleepTrackerAction.Init)
    }
}
