/*
 * Inflates the sleep tracker layout and builds its binding by hand. Each view is looked up by ID
 * under the inflated root, cast to its expected type, and passed to the
 * SleepTrackerFragmentBinding constructor; included layouts are wrapped through their own bind
 * calls. The share container is built the same way, but its lookups start from the share container
 * view, so its IDs resolve only inside that subtree. A missing ID makes requireChild throw with
 * the resource name, and a view of a different class makes a cast throw, so the layout and this
 * code must change together.
 */
package com.jalvivo.bettermeditation.sleep.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.sleep.databinding.SleepShareContainerBinding
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerFragmentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings as ViewFinder
import notification.ContainerNotificationBinding
import recommendation.CardRecommendationBinding

/**
 * Has the (inflater, parent, attach) shape of a view binding inflate call. parent may be null only
 * when attachToParent is false, because attaching dereferences it with !!.
 */
internal fun inflateSleepTrackerBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): SleepTrackerFragmentBinding {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the layout root rather than the parent, which the lookups below need.
    val root = layoutInflater.inflate(R.layout.sleep_tracker_fragment, parent, false)
    if (attachToParent) {
        // The view is attached by hand here, so root still refers to the inflated view whether or
        // not it is added.
        parent!!.addView(root)
    }

    // run makes the inflated view the receiver, so each bare requireChild call searches under
    // root.
    return root.run {
        // findChildViewById walks the root's direct children in order and returns the first match
        // found in their subtrees. An ID that also appears inside shareContainer, such as
        // cardHistory or listHistory, therefore resolves to whichever subtree comes first in the
        // layout.
        val appbarLayout = requireChild(R.id.appbarLayout) as AppBarLayout
        val cardAsleepInfo = requireChild(R.id.cardAsleepInfo) as MaterialCardView
        val cardHistory = requireChild(R.id.cardHistory) as MaterialCardView
        val cardHowToTrack = requireChild(R.id.cardHowToTrack) as MaterialCardView
        val cardRateSleep = requireChild(R.id.cardRateSleep) as MaterialCardView
        val cardRatedSleep = requireChild(R.id.cardRatedSleep) as MaterialCardView
        // Included layouts are found by their include ID, and that view is handed to the bind of
        // their own binding class.
        val cardRecommendation = CardRecommendationBinding.bind(requireChild(R.id.cardRecommendation))
        val cardRecommendationBottom =
            CardRecommendationBinding.bind(requireChild(R.id.cardRecommendationBottom))
        val cardSleepRange = requireChild(R.id.cardSleepRange) as MaterialCardView
        val collapsingToolbarLayout = requireChild(R.id.collapsingToolbarLayout) as CollapsingToolbarLayout
        val containerNotification = ContainerNotificationBinding.bind(requireChild(R.id.containerNotification))
        val containerNotificationTop =
            ContainerNotificationBinding.bind(requireChild(R.id.containerNotificationTop))
        val flProgress = requireChild(R.id.flProgress) as FrameLayout
        val ivBack = requireChild(R.id.ivBack) as ImageView
        val ivBackCollapsed = requireChild(R.id.ivBackCollapsed) as ImageView
        val ivEmptyQuality = requireChild(R.id.ivEmptyQuality) as ImageView
        val ivLogo = requireChild(R.id.ivLogo) as TextView
        val ivNoData = requireChild(R.id.ivNoData) as ImageView
        val ivOpen = requireChild(R.id.ivOpen) as ImageView
        val ivQualityArrow = requireChild(R.id.ivQualityArrow) as ImageView
        val ivRateSleepIcon = requireChild(R.id.ivRateSleepIcon) as ImageView
        val listHistory = requireChild(R.id.listHistory) as RecyclerView
        val llInBed = requireChild(R.id.llInBed) as LinearLayout
        val llTracker = requireChild(R.id.llTracker) as LinearLayout
        val llWokeUp = requireChild(R.id.llWokeUp) as LinearLayout
        val lottiAnimSky = requireChild(R.id.lottiAnimSky) as LottieAnimationView
        val progressQualityView = requireChild(R.id.progressQualityView) as LottieAnimationView
        // The layout's root must be a CoordinatorLayout or this cast throws. The same object fills
        // two slots of the binding constructor: the first one and a later positional one.
        val coordinatorLayout = root as CoordinatorLayout

        val shareContainer =
            requireChild(R.id.shareContainer).run {
                val shareCardHistory = requireChild(R.id.cardHistory) as MaterialCardView
                val shareCardSleepRange = requireChild(R.id.cardSleepRange) as MaterialCardView
                val shareIvBottom = requireChild(R.id.ivBottom) as ImageView
                val shareIvLogo = requireChild(R.id.ivLogo) as TextView
                val shareListHistory = requireChild(R.id.listHistory) as RecyclerView
                val shareLlInBed = requireChild(R.id.llInBed) as LinearLayout
                val shareLlWokeUp = requireChild(R.id.llWokeUp) as LinearLayout
                val shareProgressQualityView = requireChild(R.id.progressQualityView) as LottieAnimationView
                // The share container itself must be a ConstraintLayout. Like the outer root, it
                // fills two constructor slots.
                val shareRoot = this as ConstraintLayout
                val shareTvEndSleepTitle = requireChild(R.id.tvEndSleepTitle) as TextView
                val shareTvEndSleepValue = requireChild(R.id.tvEndSleepValue) as TextView
                val shareTvQuality = requireChild(R.id.tvQuality) as MaterialTextView
                val shareTvQualityScore = requireChild(R.id.tvQualityScore) as TextView
                val shareTvStartSleepTitle = requireChild(R.id.tvStartSleepTitle) as TextView
                val shareTvStartSleepValue = requireChild(R.id.tvStartSleepValue) as TextView

                // Arguments are positional, so their order must follow the
                // SleepShareContainerBinding constructor; swapping two views of the same type
                // would still compile.
                SleepShareContainerBinding(
                    shareRoot,
                    shareCardHistory,
                    shareCardSleepRange,
                    shareIvBottom,
                    shareIvLogo,
                    shareListHistory,
                    shareLlInBed,
                    shareLlWokeUp,
                    shareProgressQualityView,
                    shareRoot,
                    shareTvEndSleepTitle,
                    shareTvEndSleepValue,
                    shareTvQuality,
                    shareTvQualityScore,
                    shareTvStartSleepTitle,
                    shareTvStartSleepValue
                )
            }

        // sleepCardNoData reuses the recommendation card binding, so it exposes the same fields as
        // the two recommendation cards.
        val sleepCardNoData = CardRecommendationBinding.bind(requireChild(R.id.sleepCardNoData))
        val toolbarCollapsed = requireChild(R.id.toolbarCollapsed) as Toolbar
        val tvAsleepTitle = requireChild(R.id.tvAsleepTitle) as MaterialTextView
        val tvAsleepValue = requireChild(R.id.tvAsleepValue) as MaterialTextView
        val tvBody = requireChild(R.id.tvBody) as MaterialTextView
        val tvBoxTitle = requireChild(R.id.tvBoxTitle) as MaterialTextView
        val tvDayInfo = requireChild(R.id.tvDayInfo) as MaterialTextView
        val tvEndSleepTitle = requireChild(R.id.tvEndSleepTitle) as TextView
        val tvEndSleepValue = requireChild(R.id.tvEndSleepValue) as TextView
        val tvHistoryTitle = requireChild(R.id.tvHistoryTitle) as MaterialTextView
        val tvHowToTrackTitle = requireChild(R.id.tvHowToTrackTitle) as MaterialTextView
        val tvMoodTitle = requireChild(R.id.tvMoodTitle) as MaterialTextView
        val tvMoodValue = requireChild(R.id.tvMoodValue) as MaterialTextView
        val tvQuality = requireChild(R.id.tvQuality) as MaterialTextView
        val tvQualityScore = requireChild(R.id.tvQualityScore) as TextView
        val tvRateSleepTitle = requireChild(R.id.tvRateSleepTitle) as MaterialTextView
        val tvShare = requireChild(R.id.tvShare) as MaterialTextView
        val tvStartSleepTitle = requireChild(R.id.tvStartSleepTitle) as TextView
        val tvStartSleepValue = requireChild(R.id.tvStartSleepValue) as TextView
        val tvTitle = requireChild(R.id.tvTitle) as MaterialTextView
        val tvTracker = requireChild(R.id.tvTracker) as MaterialTextView

        // Positional like the share binding: each view must sit in the slot of its constructor
        // parameter. shareContainer here is the nested binding built above, not a raw view.
        SleepTrackerFragmentBinding(
            coordinatorLayout,
            appbarLayout,
            cardAsleepInfo,
            cardHistory,
            cardHowToTrack,
            cardRateSleep,
            cardRatedSleep,
            cardRecommendation,
            cardRecommendationBottom,
            cardSleepRange,
            collapsingToolbarLayout,
            containerNotification,
            containerNotificationTop,
            flProgress,
            ivBack,
            ivBackCollapsed,
            ivEmptyQuality,
            ivLogo,
            ivNoData,
            ivOpen,
            ivQualityArrow,
            ivRateSleepIcon,
            listHistory,
            llInBed,
            llTracker,
            llWokeUp,
            lottiAnimSky,
            progressQualityView,
            coordinatorLayout,
            shareContainer,
            sleepCardNoData,
            toolbarCollapsed,
            tvAsleepTitle,
            tvAsleepValue,
            tvBody,
            tvBoxTitle,
            tvDayInfo,
            tvEndSleepTitle,
            tvEndSleepValue,
            tvHistoryTitle,
            tvHowToTrackTitle,
            tvMoodTitle,
            tvMoodValue,
            tvQuality,
            tvQualityScore,
            tvRateSleepTitle,
            tvShare,
            tvStartSleepTitle,
            tvStartSleepValue,
            tvTitle,
            tvTracker
        )
    }
}

// Looks up a child view that the layout must contain and reports its resource name when it is missing.
private fun View.requireChild(id: Int): View =
    ViewFinder.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
