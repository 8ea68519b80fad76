/*
 * Shows a list of sounds driven by a view model's state machine. The fragment wires up a recycler
 * list, then collects view states and switches between content, a placeholder loading list and an
 * error view, adjusting the app bar each time. Row callbacks in the adapter send mute and volume
 * actions back to the same state machine, so user edits go out as actions and return as new
 * states. A second collector reacts to effects by expanding the app bar and scrolling to the top.
 * The layout manager's scroll switch is shared by the states: on for content, off while
 * placeholders show.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import app.redux.action.SoundAction
import app.sounds.SoundListItem
import app.sounds.SoundsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.jalvivo.bettermeditation.appcore.base.autoCleaned
import com.jalvivo.bettermeditation.appcore.utils.view.DisableScrollLayoutManager
import com.jalvivo.bettermeditation.appcore.utils.view.hide
import com.jalvivo.bettermeditation.appcore.utils.view.padGroupInsets
import com.jalvivo.bettermeditation.appcore.utils.view.showView as show
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.SoundsListFragmentBinding
import effect.MessageEffect
import viewmodel.ViewModelFactoryAdapter
import javax.inject.Provider
import dev.chrisbanes.insetter.Insetter as InsetsApplier
import javax.inject.Inject

class SoundsListFragment : BaseSoundsFragment<SoundsListFragmentBinding>(SoundsListFragmentBinding::inflate) {
    @Inject
    lateinit var viewModelProvider: Provider<SoundsViewModel>
    /**
     * The factory builds the view model from the injected provider, so viewModelProvider must be
     * injected before viewModel is first read.
     */
    val viewModel by viewModels<SoundsViewModel> { ViewModelFactoryAdapter(viewModelProvider) }
    private val adapter by autoCleaned {
        // Each row callback turns a gesture into an action carrying the sound's id; the list
        // itself changes only when a new state arrives.
        SoundsAdapter(
            { sound -> viewModel.stateMachine.dispatch(SoundAction.ToggleMuteSoundAction(sound.id)) },
            { sound, volume -> viewModel.stateMachine.dispatch(SoundAction.UpdateSoundVolumeAction(sound.id, volume)) }
        )
    }
    /**
     * Kept as a field so its scrollEnabled flag can be switched by the state handlers below.
     */
    private val layoutManager by autoCleaned { DisableScrollLayoutManager(requireContext()) }

    override fun SoundsListFragmentBinding.setupRoot() {
        appbarLayout.padGroupInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A 500 ms change animation eases row updates when a new list replaces the old one.
            soundsList.itemAnimator =
                DefaultItemAnimator().apply { changeDuration = 500L }
            soundsList.adapter = adapter
            soundsList.layoutManager = layoutManager
            // Collection is tied to the view lifecycle and runs only while the view is at least
            // started.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect { state ->
                    with(binding) {
                        when (state) {
                            is SoundsViewState.Content -> {
                                soundsList.show()
                                errorView.hide()

                                // Apply window insets to the root once content is shown
                                val insetsBuilder = InsetsApplier.builder()
                                insetsBuilder.padding(2, 8)
                                // The listener gets the current Content state, and a new builder
                                // is applied to root on every Content emission.
                                insetsBuilder.setOnApplyInsetsListener(SoundsInsetsListener(
                                    state = state,
                                    binding = binding,
                                    fragment = this@SoundsListFragment,
                                ))
                                insetsBuilder.applyToView(root)

                                adapter.submitList(state.data)
                                layoutManager.scrollEnabled = true
                                // Posting defers autoShrinkCondition to a later pass of the main
                                // thread, after the list submission above.
                                appbarLayout.post {
                                    autoShrinkCondition()
                                }
                            }
                            is SoundsViewState.Empty -> {
                                soundsList.show()
                                errorView.hide()
                                playBtn.hide()

                                // Fifteen identical loading items fill the list, and scrolling is
                                // switched off so the placeholders cannot be scrolled.
                                adapter.submitList(List(15) { SoundListItem.LoadingItem })
                                appbarLayout.setExpanded(true)
                                layoutManager.scrollEnabled = false
                                appbarLayout.post(
                                    SoundsCollapseRunnable(binding)
                                )
                            }
                            is SoundsViewState.Error -> {
                                errorView.errorType = state.type
                                // INVISIBLE keeps the list's space in the layout while the error
                                // view is shown.
                                soundsList.visibility = View.INVISIBLE
                                errorView.show()
                                playBtn.hide()

                                // Restore the collapsing toolbar's scroll flags only when they differ
                                val params = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
                                // Reassigning layoutParams requests a new layout, so the write is
                                // skipped when the flags already match.
                                if (params.scrollFlags != 19) {
                                    params.scrollFlags = 19
                                    collapsingToolbarLayout.layoutParams = params
                                }
                                appbarLayout.setExpanded(false)
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Only the NoOp effect has an effect here: it expands the app bar with animation
                // and scrolls the list back to its first row. All other effects are ignored.
                viewModel.stateMachineFlow.collect {
                    when (it) {
                        is MessageEffect.NoOp -> with(binding) {
                            appbarLayout.setExpanded(true, true)
                            soundsList.smoothScrollToPosition(0)
                        }
                        else -> Unit
                    }
                }
            }
            // The reload button, play button and offset listener are set up once per view
            // creation, with the fragment or binding passed in.
            errorView.binding.buttonReload.setOnClickListener(
                SoundsButtonClickListener(this@SoundsListFragment)
            )
            appbarLayout.addOnOffsetChangedListener(SoundsAppBarOffsetListener(binding))
            playBtn.setOnClickListener(SoundsActionClickListener(this@SoundsListFragment))

            // Both actions are dispatched on each view creation, play first and then stop, after
            // the collectors above are launched.
            viewModel.stateMachine.dispatch(SoundAction.PlaySoundAction)
            viewModel.stateMachine.dispatch(SoundAction.StopSoundAction)
        }
    }
}
