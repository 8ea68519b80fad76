/*
 * Lists goals and keeps the user's picks in the presenter's goalsSelection. On view creation the
 * fragment becomes the presenter's view, attaches the adapter and subscribes to the repository's
 * goals. It maps them with toGoalItems and submits them to the adapter's differ. Toggling an item
 * adds it to or removes it from the selected collection by its isSelected flag. The subscription
 * lives in the presenter's disposables, and onDestroyView detaches the presenter before the base
 * class clears the view.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile.goals

import android.os.Bundle
import android.view.View
import com.jalvivo.bettermeditation.databinding.GoalsFragmentBinding
import com.jalvivo.bettermeditation.presentation.screens.common.goals.list.GoalsAdapter
import extensions.autoCleaned
import goalmodel.GoalItem
import javax.inject.Inject

class GoalsFragment :
    BaseViewBindingFragment<GoalsFragmentBinding>(GoalsFragmentBinding::inflate),
    GoalsView {

    @Inject
    lateinit var presenter: GoalsPresenter
    private val adapter by autoCleaned {
        GoalsAdapter { goal ->
            when (goal.isSelected) {
                true -> presenter.goalsSelection.selected.add(goal)
                false -> presenter.goalsSelection.selected.remove(goal)
            }
        }
    }

    override fun showGoals(goals: List<GoalItem>) {
        adapter.differ.submitList(goals)
    }

    override fun onDestroyView() {
        this.presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set this before subscribing, because loaded goals reach the screen only through
        // presenter.view.
        presenter.view = this
        binding.apply {
            rvGoalList.adapter = adapter
            btnSave.setOnClickListener { close() }
            toolbar.setNavigationOnClickListener { backTapAnalytics() }
        }
        with(presenter) {
            disposables.add(
                goalsRepository.getGoals()
                    .map { goals -> toGoalItems(goals) }
                    .subscribe({ goals -> view?.showGoals(goals) }, { })
            )
        }
    }
}
