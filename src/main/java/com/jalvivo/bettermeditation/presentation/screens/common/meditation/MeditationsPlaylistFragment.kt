/*
 * Shows a list of playlist items under a collapsing header for one playlist type, passing loading,
 * playback and subscription checks to an injected presenter. onCreate reads the type from the
 * arguments and builds the injection module from it, so the argument must be present before
 * injection. onViewCreated makes this fragment the presenter's view, sets the header for the type,
 * attaches the adapters and starts loading. The presenter then calls render with state events that
 * switch between the loading, list and error views. Player streams are subscribed in onResume and
 * disposed in onPause, and the view-bound resources are released in onDestroyView.
 */
package com.jalvivo.bettermeditation.presentation.screens.common.meditation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.core.billing.rx.BillingClient
import app.core.main.di.modules.MeditationsPlaylistModule
import app.core.main.domain.analytics.events.player.PlaylistItemClickEvent
import app.core.main.domain.events.PlaybackStartEvent
import app.core.main.presentation.ui.base.BaseBreathingFragment
import app.core.main.presentation.ui.meditations.playlist.BreathingView
import app.core.main.presentation.ui.meditations.playlist.MeditationItemAnimator
import app.core.main.presentation.ui.meditations.playlist.MeditationsPresenter
import app.core.main.presentation.ui.meditations.playlist.model.ItemSpacingDecoration
import app.core.main.presentation.ui.meditations.playlist.model.PlaylistState
import app.core.main.presentation.ui.meditations.playlist.model.StateEvent
import app.core.main.presentation.ui.meditations.playlist.model.adapter.LoadingAdapter
import app.core.main.presentation.ui.meditations.playlist.model.adapter.MeditationsAdapter
import app.core.main.presentation.ui.meditations.playlist.navigation.MeditationsPlaylistNavigator
import app.core.main.presentation.ui.player.PlayerCommand
import app.core.main.utils.view.hideAnimated
import app.core.main.utils.view.showAnimated
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.media.service.AudioService
import com.jalvivo.rxbilling.lifecycle.BillingConnectionManager
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.meditations_list_fragment.*

class MeditationsPlaylistFragment : BaseBreathingFragment(R.layout.meditations_list_fragment), BreathingView {

    @Inject lateinit var navigator: MeditationsPlaylistNavigator
    @Inject lateinit var presenter: MeditationsPresenter<*>
    @Inject lateinit var rxBilling: BillingClient

    // Set in onCreate from the "meditations_type" argument and read in onViewCreated to choose the
    // header drawable and strings.
    private lateinit var meditationsPlaylistType: MeditationsPlaylistType

    // The click handler has three branches. A locked item stops playback, prepares that item's
    // media and checks the subscription, with the result going to presenter.onSubscriptionChecked.
    // An item that is already playing is paused. Any other item starts the whole playlist at that
    // item's position.
    private val adapter = MeditationsAdapter { item ->
        if (item.isLocked) {
            presenter.playerCommands.send(PlayerCommand.Stop)
            presenter.playerCommands.send(PlayerCommand.Prepare(presenter.mediaMapper.toMedia(item, presenter.playlistType)))
            // Adding the check to presenter.disposables ties it to onDestroyView, which clears
            // that container and so drops a check that is still pending.
            presenter.disposables.add(
                presenter.subscriptionRepository.checkSubscription()
                    .subscribe({ presenter.onSubscriptionChecked(it) }, { it.printStackTrace() })
            )
        } else if (item.isPlaying) {
            presenter.playerCommands.send(PlayerCommand.Pause)
        } else {
            // The whole playlist is handed to the player, starting at the clicked item
            val playlist = presenter.mediaMapper.toMediaList(presenter.playlist.items, presenter.playlistType, false)
            // The index comes from equality between the mapped item and the elements of the mapped
            // list; indexOf yields -1 when no element is equal.
            val index = playlist.indexOf(presenter.mediaMapper.toMedia(item, presenter.playlistType))
            presenter.playerCommands.send(PlayerCommand.PlayPlaylist(playlist, index))
            presenter.analytics.logEvent(PlaylistItemClickEvent(item.name))
            presenter.analytics.logAction(PlaybackStartEvent())
        }
    }

    private val spacingDecoration = ItemSpacingDecoration(72)
    // Assigned in onViewCreated and removed in onDestroyView, so it always exists before the
    // removal runs.
    private lateinit var appBarLayoutOffsetListener: AppBarLayout.OnOffsetChangedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is missing or has another type; this line must come
        // before injection because the module takes the type.
        meditationsPlaylistType = requireArguments().getSerializable("meditations_type") as MeditationsPlaylistType
        appComponent().meditationsPlaylistComponent(MeditationsPlaylistModule(meditationsPlaylistType)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(BillingConnectionManager(rxBilling))
        requireActivity().startService(AudioService.playError(requireContext()))

        navigator.attach(this)
        presenter.view = this
        // Once the bar is fully collapsed, the "logo" transition name moves to the title; until
        // then it sits on the subtitle. Clearing ivLogo's name leaves a single view holding it.
        // Example: with totalScrollRange 300, an offset of -300 selects the title and -120 selects
        // the subtitle.
        appBarLayoutOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val trackedView = if (verticalOffset <= -appBarLayout.totalScrollRange) {
                tvCollapsingTitle
            } else {
                tvCollapsingSubtitle
            }
            ivLogo.transitionName = null
            trackedView.transitionName = "logo"
        }
        btnReload.setOnClickListener {
            presenter.loadMeditations()
        }

        // This when lists both enum values, so every playlist type gets its header image, toolbar
        // text, title and subtitle.
        when (meditationsPlaylistType) {
            MeditationsPlaylistType.SOUNDS -> {
                ivCollapsingHeader.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.il_sounds_header))
                ivLogo.text = getString(R.string.home_toolbar_title_sounds)
                tvCollapsingTitle.text = getString(R.string.sounds_collapsing_toolbar_title)
                tvCollapsingSubtitle.text = getString(R.string.sounds_collapsing_toolbar_subtitle)
            }

            MeditationsPlaylistType.SLEEPS -> {
                ivCollapsingHeader.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.il_sleeps_header))
                ivLogo.text = getString(R.string.home_toolbar_title_sleep)
                tvCollapsingTitle.text = getString(R.string.sleeps_collapsing_toolbar_title)
                tvCollapsingSubtitle.text = getString(R.string.sleeps_collapsing_toolbar_subtitle)
            }
        }
        appbarLayout.addOnOffsetChangedListener(appBarLayoutOffsetListener)
        loadingList.adapter = LoadingAdapter()
        meditationsList.adapter = adapter
        meditationsList.itemAnimator = MeditationItemAnimator()
        meditationsList.addItemDecoration(spacingDecoration)
        presenter.screenTracker.enterScreen()
        // Loading starts last, so the adapters and the view reference are already in place when
        // the first render arrives.
        presenter.loadMeditations()
    }

    override fun onResume() {
        super.onResume()
        presenter.player.connect()
        // The subscriptions are stored on the presenter so onPause can dispose of them; each
        // resume replaces the previous ones.
        presenter.metadataDisposable = presenter.player.observeMetadata()
            .subscribe({ presenter.onMetadataChanged(it) }, { it.printStackTrace() })
        presenter.playbackStateDisposable = presenter.player.observePlaybackState()
            .subscribe({ presenter.onPlaybackStateChanged(it) }, { it.printStackTrace() })
        presenter.errorsDisposable = presenter.player.observeErrors()
            .subscribe({ presenter.onPlayerError(it) }, { it.printStackTrace() })
    }

    override fun onPause() {
        // The streams are disposed before the player disconnects, so their callbacks stop before
        // the connection closes.
        presenter.playbackStateDisposable?.dispose()
        presenter.metadataDisposable?.dispose()
        presenter.errorsDisposable?.dispose()
        presenter.player.disconnect()
        super.onPause()
    }

    override fun onDestroyView() {
        // Teardown releases what onViewCreated attached. Pending presenter work is cleared before
        // the view reference is set to null.
        navigator.attach(null)
        appbarLayout.removeOnOffsetChangedListener(appBarLayoutOffsetListener)
        meditationsList.removeItemDecoration(spacingDecoration)
        meditationsList.adapter = null
        loadingList.adapter = null
        presenter.disposables.clear()
        presenter.view = null
        super.onDestroyView()
    }

    override fun render(stateEvent: StateEvent) {
        val state = stateEvent.state
        // Only a Started event begins a delayed transition on the root layout, so the visibility
        // changes made below animate as one.
        if (stateEvent is StateEvent.Started) {
            val transition = AutoTransition()
            transition.o(loadingList, true)
            transition.o(meditationsList, true)
            TransitionManager.beginDelayedTransition(meditationsRootLayout, transition)
        }

        // Each branch shows exactly one of the loading placeholder, the item list or the error
        // view. Loaded sets the scroll and exit-until-collapsed flags so the header collapses with
        // the list. Empty and Failed set the flags to zero so the header stays fixed.
        when (state) {
            is PlaylistState.Empty -> {
                errorView.hideAnimated()
                meditationsList.hideAnimated()
                loadingList.showAnimated()
                updateToolbarScroll()
            }

            is PlaylistState.Loaded -> {
                errorView.hideAnimated()
                loadingList.hideAnimated()
                meditationsList.showAnimated()
                // submitList hands the new items to the adapter, which updates the rows it
                // displays.
                adapter.submitList(state.items)
                updateToolbarScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                )
            }

            is PlaylistState.Failed -> {
                errorView.setErrorType(state.errorType)
                meditationsList.hideAnimated()
                loadingList.hideAnimated()
                errorView.showAnimated()
                updateToolbarScroll()
            }
        }
    }

    // Zero scroll flags stop the collapsing toolbar from scrolling with the content. The params
    // are assigned back so the view applies the change.
    fun updateToolbarScroll() {
        val layoutParams = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = 0
        collapsingToolbarLayout.layoutParams = layoutParams
    }

    // Works like updateToolbarScroll but takes any combination of AppBarLayout scroll flags.
    private fun updateToolbarScrollFlags(flags: Int) {
        val layoutParams = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = flags
        collapsingToolbarLayout.layoutParams = layoutParams
    }
}
