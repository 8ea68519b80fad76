/*
 * Lets the user pick goals from a list and save them to settings. onCreate builds a GoalsPresenter
 * by hand from the activity subcomponent's providers. onViewCreated attaches the navigator, gives
 * the presenter this view and loads the goal list, which passes through GoalsMapping and reaches
 * showGoals. Taps in GoalsAdapter add goals to the presenter's SelectedGoals or remove them, and
 * Save sends the ids of the selected goals through SaveSettingsUseCase. onDestroyView detaches the
 * navigator, clears the subscriptions, drops the view and unhooks the adapter.
 */
package com.jalvivo.bettermeditation.presentation.screens.settings.goals

import android.os.Bundle
import android.view.View
import app.common.core.data.settings.GoalsSettings
import app.common.core.di.component.AppComponentImpl
import app.common.core.di.module.ActivityModule
import app.common.core.domain.goals.GoalListInteractor
import app.common.core.domain.settings.SaveSettingsUseCase
import app.common.core.ui.screens.base.BaseBreathingFragment
import app.common.core.ui.screens.onboarding.goals.adapter.GoalsAdapter
import app.common.core.ui.screens.onboarding.goals.mapper.GoalMapper
import app.common.core.ui.screens.onboarding.goals.model.Goal
import app.common.core.ui.screens.settings.goals.GoalsErrorConsumer
import app.common.core.ui.screens.settings.goals.GoalsLoadedConsumer
import app.common.core.ui.screens.settings.goals.GoalsMapping
import app.common.core.ui.screens.settings.goals.GoalsNavigator
import app.common.core.ui.screens.settings.goals.GoalsPresenter
import app.common.core.ui.screens.settings.goals.GoalsRouter
import app.common.core.ui.screens.settings.goals.GoalsSavedAction
import app.common.core.ui.screens.settings.goals.GoalsView
import app.common.core.ui.screens.settings.goals.SaveGoalsErrorConsumer
import app.common.core.ui.screens.settings.goals.SelectedGoals
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsActivity
import kotlinx.android.synthetic.main.goals_fragment.*

class GoalsFragment : BaseBreathingFragment(R.layout.goals_fragment), GoalsView {

    // Assigned in onCreate; the adapter callback and all listeners read them, so they must not run
    // before then.
    lateinit var presenter: GoalsPresenter
    lateinit var navigator: GoalsNavigator

    // The adapter belongs to the fragment, not the view, so it outlives view recreation; its
    // callback keeps SelectedGoals in step with each toggled goal's isSelected flag.
    val adapter : GoalsAdapter = GoalsAdapter { goal ->
        if (goal.isSelected) {
            presenter.selectedGoals.items.add(goal)
        } else {
            // remove depends on Goal equality, so a goal that doesn't equal the stored entry stays
            // selected.
            presenter.selectedGoals.items.remove(goal)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ((appComponent() as AppComponentImpl)
            .plus(ActivityModule(requireActivity() as HomeMeditationsActivity)) as AppComponentImpl.ActivityComponentImpl)
            .let {
                // `this$0` is the enclosing application component of the activity subcomponent
                presenter = GoalsPresenter(
                    SelectedGoals(),
                    GoalMapper(),
                    SaveSettingsUseCase(it.`this$0`.settingsStoreProvider.get()),
                    GoalListInteractor(
                        it.`this$0`.configStoreProvider.get(),
                        it.`this$0`.settingsStoreProvider.get()
                    ),
                    GoalsRouter(it.goalsNavigatorProvider.get())
                )
                navigator = it.goalsNavigatorProvider.get()
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same adapter instance is reattached each time the view is recreated.
        rvGoalList.adapter = adapter

        btnSave.setOnClickListener {
            // Disabled at once so repeated taps don't start several saves; nothing in this class
            // turns it back on.
            it.isEnabled = false
            val saveSettingsUseCase = presenter.saveSettingsUseCase
            // params must be set before execute() runs; for example, two selected goals give
            // GoalsSettings(true, listOf(theirTwoIds)) in the order of items.
            saveSettingsUseCase.params = GoalsSettings(true, presenter.selectedGoals.items.map { goal -> goal.id })
            // Kept in disposables so leaving the view cancels a pending save; success goes to
            // GoalsSavedAction with the presenter and errors go to the shared
            // SaveGoalsErrorConsumer.
            presenter.disposables.add(
                presenter.saveSettingsUseCase.execute()
                    .subscribe(GoalsSavedAction(presenter), SaveGoalsErrorConsumer.INSTANCE)
            )
        }

        toolbar.setNavigationOnClickListener {
            presenter.goalsRouter.close()
        }

        // The navigator and view are set before the goal load subscribes, so results handed to
        // GoalsLoadedConsumer can reach this fragment.
        navigator.attach(this)
        presenter.view = this
        presenter.disposables.add(
            presenter.goalListInteractor.loadGoals()
                .map(GoalsMapping(presenter))
                .subscribe(GoalsLoadedConsumer(presenter), GoalsErrorConsumer.INSTANCE)
        )
    }

    override fun onDestroyView() {
        navigator.attach(null)
        // clear() cancels the load and any pending save but leaves the container usable for the
        // next onViewCreated.
        presenter.disposables.clear()
        presenter.view = null
        // The adapter field outlives the view, so detaching it from the RecyclerView lets the old
        // view hierarchy be released.
        rvGoalList.adapter = null
        super.onDestroyView()
    }

    override fun showGoals(goals: List<Goal>) {
        // The differ compares the new list with the current one and updates only the rows that
        // changed; null means no callback runs after the commit.
        adapter.differ.submitList(goals, null)
    }

}
