/*
 * Shows one onboarding step as a list of selectable items, with the step chosen by the navigation
 * argument's SelectionType. The activity-scoped OnboardingViewModel is shared with the other
 * onboarding screens. Item taps and the continue button send actions to its state machine. Each
 * state emission rebuilds the item group for the current type, marks the selected items, and
 * submits the list to the adapter.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import app.redux.action.OnboardingAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.autoCleaned
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.padViewInsets
import com.jalvivo.bettermeditation.databinding.OnboardingItemsFragmentBinding
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import javax.inject.Provider
import onboarding.OnboardingItem
import items.OnboardingItemGroup
import viewmodel.ViewModelFactoryAdapter
import javax.inject.Inject

/**
 * Inflates its binding through the base class, and relies on dependency injection having filled
 * viewModelProvider before viewModel is first read.
 */
class OnboardingItemsFragment : OnboardingItemsBaseFragment<OnboardingItemsFragmentBinding>(OnboardingItemsFragmentBinding::inflate) {

    /**
     * The factory uses this provider the first time the activity-scoped view model is created, so
     * later fragments reuse that instance.
     */
    @Inject
    internal lateinit var viewModelProvider: Provider<OnboardingViewModel>

    private val navArgs by navArgs<OnboardingItemsFragmentArgs>()

    private val selectionTypeMapper = InstanceHolder

    internal val viewModel by activityViewModels<OnboardingViewModel> { ViewModelFactoryAdapter(viewModelProvider) }

    /**
     * The tap handler reads navArgs.type when each tap happens, so the toggle action always
     * carries the step this fragment was opened for.
     */
    private val adapter by autoCleaned({ SelectionAdapter { item -> viewModel.stateMachine.dispatch(OnboardingAction.ToggledSelectionItem(item, navArgs.type)) } })

    /**
     * Pads the container for system insets and adds a bottom margin to the continue button so it
     * stays clear of the bottom system bar.
     */
    override fun OnboardingItemsFragmentBinding.setupRoot() {
        container.padViewInsets()
        btnContinue.applyInsetsMargin(bottom = true)
    }

    /**
     * Wires the list and the button, starts collecting state, and then reports which onboarding
     * screen is showing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemsList.adapter = adapter
        // With no change animation, toggling an item redraws its selected state at once instead of
        // cross-fading.
        binding.itemsList.itemAnimator?.changeDuration = 0L // set one of the item animator's durations to zero
        binding.btnContinue.setOnClickListener { viewModel.stateMachine.dispatch(OnboardingAction.OnboardingDoneAction) }
        // collect the view state while the fragment is started (not while it waits on the back stack)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The button's enabled flag comes only from the state's isNextEnabled, not from the
            // items marked in this block.
            viewModel.state.collect {
                binding.btnContinue.isEnabled = it.itemsViewState.isNextEnabled
                // The group is built fresh on every emission, so isSelected is set on new item
                // objects each time and no earlier selection carries over.
                val group = when (navArgs.type) {
                    SelectionType.GOALS -> OnboardingItemGroup(R.string.onboarding_goals_title, listOf(
                        OnboardingItem(11, "sleep", R.string.onboarding_goals_improve_sleep, R.drawable.ic_sleep),
                        OnboardingItem(12, "stress", R.string.onboarding_goals_reduce_stress, R.drawable.ic_stress),
                        OnboardingItem(13, "anxiety", R.string.onboarding_goals_anxiety, R.drawable.ic_anxiety),
                        OnboardingItem(14, "happier", R.string.onboarding_goals_happy, R.drawable.ic_happy),
                        OnboardingItem(15, "self_esteem", R.string.onboarding_goals_self_esteem, R.drawable.ic_self_esteem),
                        OnboardingItem(16, "depression_anger", R.string.onboarding_goals_depression, R.drawable.ic_depression),
                        OnboardingItem(17, "focus", R.string.onboarding_goals_focus, R.drawable.ic_focus),
                        OnboardingItem(18, "creativity", R.string.onboarding_goals_creativity, R.drawable.ic_creativity)
                    ))
                    SelectionType.EXPERIENCE -> OnboardingItemGroup(R.string.onboarding_experience_title, listOf(
                        OnboardingItem(21, "experienced", R.string.onboarding_experience_yes),
                        OnboardingItem(22, "learn_more", R.string.onboarding_experience_yes_but),
                        OnboardingItem(23, "long_time_ago", R.string.onboarding_experience_yes_before),
                        OnboardingItem(24, "never", R.string.onboarding_experience_no),
                    ))
                    SelectionType.CONTENT -> OnboardingItemGroup(R.string.onboarding_content_title, listOf(
                        OnboardingItem(31, "courses", R.string.onboarding_content_courses, R.drawable.ic_meditate),
                        OnboardingItem(32, "sounds", R.string.onboarding_content_sounds, R.drawable.ic_sounds),
                        OnboardingItem(33, "breath", R.string.onboarding_content_breathing, R.drawable.ic_breath),
                        OnboardingItem(34, "sleeps", R.string.onboarding_content_sleep, R.drawable.ic_sleep)
                    ))
                    SelectionType.ACHIEVE -> OnboardingItemGroup(R.string.onboarding_achieve_title, listOf(
                        OnboardingItem(101, "childhood_trauma", R.string.onboarding_achieve_childhood_trauma, R.drawable.ic_childhood_trauma),
                        OnboardingItem(41, "bad_habits", R.string.onboarding_achieve_bad_habit, R.drawable.ic_bad_habit),
                        OnboardingItem(42, "sexuality", R.string.onboarding_achieve_boost_sexuality, R.drawable.ic_sexuality),
                        OnboardingItem(43, "lose_weight", R.string.onboarding_achieve_lose_weight, R.drawable.ic_weight),
                        OnboardingItem(44, "overeating", R.string.onboarding_achieve_overeating, R.drawable.ic_overating),
                        OnboardingItem(45, "relationships", R.string.onboarding_achieve_releationship, R.drawable.ic_relationship)
                    ))
                }
                // Items match by analyticsName, not id, and null entries never match. For example,
                // if the selections hold an entry named "stress" and the type is GOALS, only item
                // 12 is marked selected.
                group.items.forEach { item -> item.isSelected = it.itemsViewState.dataForSelection.any { selectedItem -> selectedItem?.analyticsName == item.analyticsName } }
                binding.tvTitle.setText(group.titleRes)
                // PostponedTransitionRunnable is passed as the commit callback, so it runs once
                // the adapter has applied this list.
                adapter.submitList(group.items, PostponedTransitionRunnable(this@OnboardingItemsFragment))
            }
        }
        // The view lifecycle is not yet started inside onViewCreated, so the collector above is
        // still waiting. This call therefore runs before the first state is collected.
        viewModel.selectScreen(
            when (navArgs.type) {
                SelectionType.GOALS -> OnboardingScreen.GoalsScreen
                SelectionType.EXPERIENCE -> OnboardingScreen.ExperienceScreen
                SelectionType.CONTENT -> OnboardingScreen.ContentScreen
                SelectionType.ACHIEVE -> OnboardingScreen.AchieveScreen
            }
        )
    }
}
