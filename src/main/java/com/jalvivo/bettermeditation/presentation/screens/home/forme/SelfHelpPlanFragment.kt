/*
 * Shows a day's plan of content as a timeline list and forwards user actions to a view model
 * shared across the home meditations navigation graph. On view creation it wires the list, its
 * decoration and the click listeners, and passes the "item" argument once. It then observes chat
 * state to switch the chat icon and collects UI state to scroll back to the top. All user input
 * goes out as ScreenEvent values sent through the view model's events.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navGraphViewModels
import animation.hide
import animation.show
import base.BaseBindingFragment
import chat.ChatState
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.databinding.SelfHelpFragmentBinding
import com.jalvivo.bettermeditation.presentation.screens.home.forme.adapter.TodayContentAdapter
import content.ContentState
import dagger.hilt.android.AndroidEntryPoint
import decoration.TimelineDecoration
import event.ScreenEvent
import extensions.setupRootView
import extensions.viewBinding
import formatting.DateFormatProvider
import inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import viewmodel.ViewModelFactory

@AndroidEntryPoint
class SelfHelpPlanFragment :
    BaseBindingFragment<SelfHelpFragmentBinding>(SelfHelpFragmentBinding::inflate) {

    @Inject lateinit var viewModelProvider: Provider<UrlMapper>
    @Inject lateinit var analytics: DateFormatProvider

    /**
     * Scoped to the navigation graph, so fragments in that graph share one instance, which the
     * factory builds from the injected provider.
     */
    private val viewModel: UrlMapper by navGraphViewModels(R.id.home_meditations_graph) {
        ViewModelFactory(viewModelProvider)
    }
    /**
     * Each click on a list item is sent as an ItemClicked event carrying the clicked value.
     */
    private val adapter: TodayContentAdapter by viewBinding {
        TodayContentAdapter { viewModel.events.send(ScreenEvent.ItemClicked(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setupRootView()
        binding.todayContentList.adapter = adapter
        binding.todayContentList.addItemDecoration(TimelineDecoration(
            circleDiameter = resources.getDimensionPixelSize(R.dimen.circleDiameter),
            circleStep = resources.getDimensionPixelSize(R.dimen.circleStep),
            lineColor = resources.getColor(R.color.dots_color, null),
            padding = resources.getDimension(R.dimen.timelinePadding)
        ))

        viewModel.events.send(ScreenEvent.Item(arguments?.getString("item")))
        // Clearing the arguments after the send keeps a recreated view from sending the same item
        // again.
        arguments?.clear()

        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding))
        binding.icProfile.setOnClickListener { viewModel.events.send(ScreenEvent.OpenProfile) }
        binding.icChat.setOnClickListener { viewModel.events.send(ScreenEvent.OpenChat(requireActivity())) }
        binding.errorView.binding.retryButton.setOnClickListener { viewModel.events.send(ScreenEvent.Reload) }

        viewModel.chatState.observe(viewLifecycleOwner) { state -> updateChatIcon(state) }

        // launchWhenStarted suspends collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                if (state is ContentState.ScrollToTop) {
                    binding.appbarLayout.setExpanded(true, true)
                    binding.todayContentList.scrollToPosition(0)
                }
            }
        }
    }

    private fun updateChatIcon(state: ChatState) {
        if (state.isVisible) {
            binding.icChat.show()
            // The new-message icon needs unread messages and unmuted chat, so unread but muted
            // gives the plain chat icon.
            binding.icChat.setImageResource(if (state.hasUnread && !state.isMuted) R.drawable.ic_new_message else R.drawable.ic_chat)
        } else binding.icChat.hide()
    }

}
