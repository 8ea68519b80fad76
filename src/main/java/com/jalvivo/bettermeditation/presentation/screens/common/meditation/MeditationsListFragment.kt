/*
 * Shows one category of meditations, either sleeps or sounds, as a list under a collapsing app-bar
 * header whose colors, images and texts depend on a type passed in the fragment arguments. The
 * type is read in onCreate and chosen before injection, so the injected presenter and navigator
 * are built for it. onViewCreated wires the views and starts loading, onStart subscribes to the
 * presenter's view model streams and onStop disposes them, and onDestroyView undoes the view
 * wiring. The presenter calls render with each view event, which switches between the loading
 * list, the real list and the error view. Small nested classes carry the click, retry and app-bar
 * offset callbacks, each holding a reference to this fragment.
 */
package com.jalvivo.bettermeditation.presentation.screens.common.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.k.n
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvivo.bettermeditation.AppIds.ViewIds
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.di.modules.MeditationsListModule
import com.jalvivo.bettermeditation.domain.base.DefaultObserver
import com.jalvivo.bettermeditation.domain.events.meditation.MeditationEvent
import com.jalvivo.bettermeditation.presentation.media.service.AudioService
import com.jalvivo.bettermeditation.presentation.media.state.PlaybackStatus
import com.jalvivo.bettermeditation.presentation.screens.base.BaseFragment
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.list.MeditationItemViewModel
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.list.MeditationsViewEvent
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.list.MeditationsViewState
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.list.adapter.LoadingAdapter
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.list.adapter.MeditationsAdapter
import com.jalvivo.bettermeditation.presentation.screens.common.meditation.navigation.MeditationsNavigator
import com.jalvivo.bettermeditation.presentation.views.ErrorView
import com.jalvivo.bettermeditation.presentation.views.ItemClickCallback
import com.jalvivo.bettermeditation.utils.extensions.hide
import com.jalvivo.bettermeditation.utils.extensions.show
import com.jalvivo.rxbilling.a.b_2
import com.jalvivo.rxbilling.lifecycle.a_2
import com.jalvivo.rxbilling.lifecycle.androidx.BillingConnectionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject

class MeditationsListFragment : BaseFragment(), MeditationsListView {

    @Inject
    lateinit var presenter: MeditationsListPresenter<*>

    @Inject
    lateinit var rxBilling: b_2

    @Inject
    lateinit var navigator: MeditationsNavigator

    private lateinit var adapter: MeditationsAdapter

    /**
     * Set in onCreate from the arguments and read again in onViewCreated to pick the header
     * styling.
     */
    private lateinit var meditationsType: MeditationsType

    /**
     * Kept as a field so the same instance passed to the app bar in onViewCreated can be passed
     * again in onDestroyView.
     */
    private lateinit var appBarLayoutOffsetListener: AppBarLayout.c_2

    companion object {

        private const val KEY_MEDITATIONS_TYPE = "meditations_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are required: a fragment created without them fails here with a
        // NullPointerException, and a value under the key that is not a MeditationsType fails the
        // cast.
        val bundle = arguments!!
        meditationsType = bundle.getSerializable(KEY_MEDITATIONS_TYPE) as MeditationsType
        // Injection has to come after the type is read, because the module that builds this
        // screen's dependencies takes the type as its argument.
        MeditationApp.appComponent().plus(MeditationsListModule(meditationsType)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.meditations_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The billing connection manager is tied to this fragment's lifecycle; the cast fails with
        // a ClassCastException if the injected object is not also an a_2.
        lifecycle.addObserver(BillingConnectionManager(rxBilling as a_2))

        activity!!.startService(AudioService.newIntent(requireContext()))

        // The navigator and the presenter get their reference to this fragment here, and
        // onDestroyView clears both, so they hold it only while the view exists.
        navigator.setFragment(this)
        presenter.view = this

        appBarLayoutOffsetListener = ToolbarAlphaListener(this)

        requireView().findViewById<Button>(ViewIds.btnReload).setOnClickListener(RetryClickListener(this))
        // Move the root view's top padding to the toolbar and the collapsing title
        requireView().findViewById<Toolbar>(ViewIds.toolbar).updatePadding(top = view.paddingTop)
        requireView().findViewById<TextView>(ViewIds.tvCollapsingTitle).updatePadding(top = view.paddingTop)
        // The root's top padding moves onto the toolbar and the collapsing title so the header can
        // draw under the status bar area; with paddingTop 63 both views get top 63 and the root
        // gets 0.
        view.updatePadding(top = 0)

        when (meditationsType) {
            MeditationsType.SLEEPS -> {
                requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grape_dark))
                requireView().findViewById<AppCompatImageView>(ViewIds.ivCollapsingHeader).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.il_sleeps_header))
                requireView().findViewById<AppCompatImageView>(ViewIds.ivLogo).setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_logo_sleeps))
                requireView().findViewById<TextView>(ViewIds.tvCollapsingTitle).text = getString(R.string.sleeps_collapsing_toolbar_title)
                requireView().findViewById<TextView>(ViewIds.tvCollapsingSubtitle).text = getString(R.string.sleeps_collapsing_toolbar_subtitle)
            }
            MeditationsType.SOUNDS -> {
                requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pinkish_tan))
                requireView().findViewById<AppCompatImageView>(ViewIds.ivCollapsingHeader).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.il_sounds_header))
                requireView().findViewById<AppCompatImageView>(ViewIds.ivLogo).setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_logo_sounds))
                requireView().findViewById<TextView>(ViewIds.tvCollapsingTitle).text = getString(R.string.sounds_collapsing_toolbar_title)
                requireView().findViewById<TextView>(ViewIds.tvCollapsingSubtitle).text = getString(R.string.sounds_collapsing_toolbar_subtitle)
            }
            // Only the sleeps and sounds types are handled; opening the screen with the moments
            // type throws on every view creation.
            MeditationsType.MOMENTS -> throw IllegalStateException("Moment meditation type not implemented yet!")
        }

        requireView().findViewById<AppBarLayout>(ViewIds.appbarLayout).a(appBarLayoutOffsetListener)

        val loadingAdapter = LoadingAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.loadingList).run {
            layoutManager = object : LinearLayoutManager(requireActivity()) {

                override fun h(): Boolean = false
            }
            adapter = loadingAdapter
        }

        adapter = MeditationsAdapter(ItemClickHandler(this))
        requireView().findViewById<RecyclerView>(ViewIds.meditationsList).run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@MeditationsListFragment.adapter
            itemAnimator = PayloadAwareItemAnimator()
        }

        // The saved view state is restored before load() starts a fresh request.
        presenter.viewStateHolder.restore()

        presenter.load()
    }

    override fun onStart() {
        super.onStart()
        presenter.run {
            viewModel.start()

            stateSubscription = viewModel.viewStates().subscribe(
                MeditationsListPresenter.ViewStateConsumer(this),
                MeditationsListPresenter.ViewStateErrorConsumer
            )

            eventSubscription = viewModel.viewEvents().subscribe(
                MeditationsListPresenter.EventConsumer(this),
                MeditationsListPresenter.EventErrorConsumer
            )

            actionSubscription = viewModel.actions().subscribe(
                MeditationsListPresenter.ActionConsumer(this),
                MeditationsListPresenter.ActionErrorConsumer
            )
        }
    }

    override fun onStop() {
        // All three subscriptions are disposed before the view model is stopped, so no state,
        // event or action reaches a stopping view model's consumers; the null-safe calls cover an
        // onStop with no subscriptions.
        presenter.eventSubscription?.dispose()
        presenter.stateSubscription?.dispose()
        presenter.actionSubscription?.dispose()
        presenter.viewModel.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        navigator.setFragment(null)
        presenter.viewModel.release()
        // requireView() still works here because super.onDestroyView() has not run yet; the
        // listener instance is the one created in onViewCreated.
        requireView().findViewById<AppBarLayout>(ViewIds.appbarLayout).b(appBarLayoutOffsetListener)
        presenter.detach()
        super.onDestroyView()
    }

    override fun render(stateEvent: MeditationsViewEvent) {
        val state = stateEvent.state
        // Only Refresh events pass the root layout to n.a, and they do it before any view below
        // changes visibility.
        if (stateEvent is MeditationsViewEvent.Refresh) n.a(requireView().findViewById<ConstraintLayout>(ViewIds.meditationsRootLayout))
        // The when handles only Loaded and Loading; Error is handled by the separate if below, and
        // any other state changes no views.
        when (state) {
            is MeditationsViewState.Loaded -> {
                requireView().findViewById<ErrorView>(ViewIds.errorView).hide()
                requireView().findViewById<RecyclerView>(ViewIds.loadingList).hide()
                requireView().findViewById<RecyclerView>(ViewIds.meditationsList).show()
                adapter.setItems(state.items)
                requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).run {
                    val params = layoutParams as AppBarLayout.LayoutParams
                    // Once items are shown the header scrolls away until collapsed, and
                    // clearToolbarScrollFlags undoes this for the loading and error states.
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    layoutParams = params
                }
            }
            is MeditationsViewState.Loading -> {
                requireView().findViewById<ErrorView>(ViewIds.errorView).hide()
                requireView().findViewById<RecyclerView>(ViewIds.meditationsList).hide()
                requireView().findViewById<RecyclerView>(ViewIds.loadingList).show()
                clearToolbarScrollFlags()
            }
        }
        if (state is MeditationsViewState.Error) {
            // The error type is set before the error view is shown, so the view becomes visible
            // with its final content.
            requireView().findViewById<ErrorView>(ViewIds.errorView).setErrorType(state.errorType)
            requireView().findViewById<RecyclerView>(ViewIds.meditationsList).hide()
            requireView().findViewById<RecyclerView>(ViewIds.loadingList).hide()
            requireView().findViewById<ErrorView>(ViewIds.errorView).show()
            clearToolbarScrollFlags()
        }
    }

    /**
     * Setting the scroll flags to 0 stops the collapsing header from scrolling; assigning
     * layoutParams back makes the view apply the changed flags.
     */
    private fun clearToolbarScrollFlags() {
        requireView().findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).run {
            val params = layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            layoutParams = params
        }
    }

    /**
     * Returning true only when payloads are present makes a change with a payload rebind the
     * existing holder, while a change without a payload gets a separate holder for the change
     * animation.
     */
    private class PayloadAwareItemAnimator : DefaultItemAnimator() {

        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
            return payloads.isNotEmpty()
        }
    }

    /**
     * The reload button repeats the same load() call that onViewCreated makes.
     */
    private class RetryClickListener(private val fragment: MeditationsListFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.presenter.load()
        }
    }

    private class ItemClickHandler(private val fragment: MeditationsListFragment) :
        ItemClickCallback<MeditationItemViewModel> {

        /**
         * Premium items only start a premium check, whose result goes to the purchase consumers;
         * the subscription is added to the presenter's composite disposable.
         */
        override fun onItemClick(item: MeditationItemViewModel) {
            fragment.presenter.run {
                when {
                    item.isPremium ->
                        compositeDisposable.add(playerInteractor.checkPremium().subscribe(
                            MeditationsListPresenter.PurchaseConsumer(this),
                            MeditationsListPresenter.PurchaseErrorConsumer
                        ))
                    // For the item flagged as playing, a click pauses it when its status is
                    // Active.Playing and otherwise plays it again, for example after a pause.
                    item.isPlaying -> item.playbackState.let {
                        if (it is PlaybackStatus.Active.Playing) viewModel.pause()
                        else viewModel.play(mapper.map(item, playbackSource))
                    }
                    else -> {
                        // Any other item starts playback from its mapped media item with the
                        // presenter's playback source, then a Played event with the item id is
                        // posted on the event bus.
                        viewModel.play(mapper.map(item, playbackSource))
                        eventBus.post(MeditationEvent.Played(item.id))
                        eventBus.subscribe(DefaultObserver())
                    }
                }
            }
        }
    }

    private class ToolbarAlphaListener(private val fragment: MeditationsListFragment) : AppBarLayout.c_2 {

        override fun a(i: Int) {
            // The offset divided by the app bar's total scroll range gives how far the header has
            // collapsed; an offset of -150 over a range of 300 gives 0.5.
            val offsetAlpha = Math.abs(i).toFloat() / fragment.requireView().findViewById<AppBarLayout>(ViewIds.appbarLayout).totalScrollRange
            // Both texts fade as the header collapses: alpha is 1 when fully expanded, 0.5 at the
            // example above, and 0 when the offset equals the scroll range.
            fragment.requireView().findViewById<TextView>(ViewIds.tvCollapsingTitle).alpha = 1f - offsetAlpha
            fragment.requireView().findViewById<TextView>(ViewIds.tvCollapsingSubtitle).alpha = 1f - offsetAlpha
        }
    }
}
