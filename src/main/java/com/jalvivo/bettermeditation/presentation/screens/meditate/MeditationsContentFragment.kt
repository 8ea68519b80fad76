/*
 * Shows a two-tab screen of journeys and moments and connects it to MeditationsViewModel. On view
 * creation it wires tab and list callbacks to send MeditationsAction values and fires one initial
 * Load. It then runs two coroutines tied to the view lifecycle: one handles one-off events (only
 * ScrollToTop acts), the other re-renders on every state. Each state decides which content view
 * and tab show, and whether each list shows content, placeholders or an error view.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.MeditationsAction
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.databinding.MeditationsContainerFragmentBinding
import com.jalvivo.bettermeditation.redux.core.model.meditation.MeditationsContentTab
import com.google.android.material.tabs.TabLayout
import events.MeditationsEvent
import javax.inject.Inject
import javax.inject.Provider
import journeyitems.JourneysListItem
import kotlinx.coroutines.flow.collect
import meditationstate.JourneysState
import meditationstate.MomentsState
import momentitems.MomentsListItem
import utils.ArgumentsUtils
import viewextensions.hide
import viewextensions.isVisible
import viewextensions.show
import viewmodel.ViewModelFactory
import androidx.transition.TransitionManager as AndroidXTransitionManager

class MeditationsContentFragment :
    BaseBindingFragment<MeditationsContainerFragmentBinding>(MeditationsContainerFragmentBinding::inflate) {

    companion object {
        /**
         * Adapter position passed to scrollToPosition, so 0 means the first item, which is the
         * header in the content lists.
         */
        const val DEFAULT_VALUE = 0
    }

    @Inject lateinit var viewModelProvider: Provider<MeditationsViewModel>

    /**
     * The factory wraps the injected provider, and viewModels scopes the instance to this
     * fragment, so it outlives view recreation.
     */
    private val viewModel by viewModels<MeditationsViewModel> { ViewModelFactory(viewModelProvider) }

    private val navArgs by navArgs<MeditationsContentFragmentArgs>()

    /**
     * Only a new selection is forwarded, as the tab's zero-based index; unselect and reselect do
     * nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.actions.accept(MeditationsAction.TabSelected(tab.position))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs
        binding.meditationsTabLayout.addOnTabSelectedListener(tabSelectedListener)

        // JourneysContentView
        binding.journeysContentView.journeyClickListener = {
            viewModel.actions.accept(MeditationsAction.JourneyClicked(it))
        }
        // Retry from the error view sends Load with its default arguments, unlike the initial load
        // below, which passes the navigation id and extra string.
        binding.journeysContentView.reloadClickListener = {
            viewModel.actions.accept(MeditationsAction.Load())
        }

        // MomentsContentView
        binding.momentsContentView.momentClickListener = {
            viewModel.actions.accept(MeditationsAction.MomentClicked(it))
        }
        binding.momentsContentView.reloadClickListener = {
            viewModel.actions.accept(MeditationsAction.Load())
        }

        // Arguments are cleared right after this Load, so a later onViewCreated on the same
        // instance finds an emptied bundle for ArgumentsUtils.readString.
        viewModel.actions.accept(MeditationsAction.Load(navArgs.id, ArgumentsUtils.readString(arguments)))
        arguments?.clear()

        // Binding Events
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the view is below STARTED, and the scope
            // is cancelled when the view is destroyed.
            viewModel.events.collect { event ->
                when (event) {
                    is MeditationsEvent.ScrollToTop -> {
                        // The first visible view wins; state rendering hides the other, so
                        // normally only one branch applies. If neither is visible, nothing
                        // scrolls.
                        when {
                            binding.journeysContentView.isVisible -> {
                                val listViewHolders = binding.journeysContentView.binding
                                // Both the real list and its placeholder list are reset, so
                                // whichever one the current state shows starts at the top.
                                listViewHolders.journeysList.scrollToPosition(DEFAULT_VALUE)
                                listViewHolders.journeysPlaceholdersList.scrollToPosition(DEFAULT_VALUE)
                            }
                            binding.momentsContentView.isVisible -> {
                                val listViewHolders = binding.momentsContentView.binding
                                listViewHolders.momentsList.scrollToPosition(DEFAULT_VALUE)
                                listViewHolders.momentsPlaceholdersList.scrollToPosition(DEFAULT_VALUE)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }

        // Binding State
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Every emission re-applies the whole UI: tab, both content views and both list
            // states.
            viewModel.state.collect { state ->
                // Tab
                when (state.tab) {
                    MeditationsContentTab.TAB_JOURNEYS -> {
                        binding.momentsContentView.hide()
                        binding.journeysContentView.show()
                    }
                    MeditationsContentTab.TAB_MOMENTS -> {
                        binding.journeysContentView.hide()
                        binding.momentsContentView.show()
                    }
                    else -> Unit
                }
                // getTabAt returns null for an out-of-range position, which skips selection.
                // Selecting a different tab here also fires tabSelectedListener, which sends
                // TabSelected for that position.
                binding.meditationsTabLayout.getTabAt(state.tab.position)?.select()

                // JourneysContentView
                val journeysBinding = binding.journeysContentView.binding
                // Visibility changes made next inside rootContainer are animated with the
                // platform's default transition.
                TransitionManager.beginDelayedTransition(journeysBinding.rootContainer)
                when (val journeysState = state.journeys) {
                    is JourneysState.Content -> {
                        journeysBinding.errorView.hide()
                        journeysBinding.journeysList.show()
                        journeysBinding.journeysPlaceholdersList.hide()
                        // Two journeys a and b give [Header, JourneyItem(a), JourneyItem(b)]; an
                        // empty list still submits just [Header].
                        val journeyItems = journeysState.journeys.map { JourneysListItem.JourneyItem(it) }
                        // The header item always leads the list
                        binding.journeysContentView.adapter.submitList(listOf(JourneysListItem.Header) + journeyItems)
                    }
                    is JourneysState.Loading -> {
                        journeysBinding.errorView.hide()
                        journeysBinding.journeysList.hide()
                        journeysBinding.journeysPlaceholdersList.show()
                    }
                    is JourneysState.Error -> {
                        // The error type is assigned before the view is shown, so it appears with
                        // the current error.
                        journeysBinding.errorView.errorType = journeysState.errorType
                        journeysBinding.errorView.show()
                        journeysBinding.journeysList.hide()
                        journeysBinding.journeysPlaceholdersList.hide()
                    }
                }

                // MomentsContentView
                val momentsBinding = binding.momentsContentView.binding
                // AndroidX variant of the same call; a null transition makes it use its default
                // transition.
                AndroidXTransitionManager.beginDelayedTransition(momentsBinding.rootContainer, null)
                when (val momentsState = state.moments) {
                    is MomentsState.Content -> {
                        momentsBinding.errorView.hide()
                        momentsBinding.momentsList.show()
                        momentsBinding.momentsPlaceholdersList.hide()
                        // Same mapping as journeys: n moments produce n + 1 items with the header
                        // first.
                        val momentItems = momentsState.moments.map { MomentsListItem.MomentItem(it) }
                        // The header item always leads the list
                        binding.momentsContentView.adapter.submitList(listOf(MomentsListItem.Header) + momentItems)
                    }
                    is MomentsState.Loading -> {
                        momentsBinding.errorView.hide()
                        momentsBinding.momentsList.hide()
                        momentsBinding.momentsPlaceholdersList.show()
                    }
                    is MomentsState.Error -> {
                        // Same rule as the journeys error branch: the type is set first, and both
                        // lists are hidden so only the error view remains.
                        momentsBinding.errorView.errorType = momentsState.errorType
                        momentsBinding.errorView.show()
                        momentsBinding.momentsList.hide()
                        momentsBinding.momentsPlaceholdersList.hide()
                    }
                }
            }
        }
    }
}
