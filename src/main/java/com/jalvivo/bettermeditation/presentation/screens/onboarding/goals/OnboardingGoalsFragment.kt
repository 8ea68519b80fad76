/*
 * Runs the onboarding step where the user picks goals. After injection in onCreate, onViewCreated
 * builds the list, keeps checked goals in the presenter's shared onboarding data and loads goals
 * through the presenter into showGoals. Continue logs the chosen titles, then either moves on at
 * once for a signed-out user or saves the goals first. onDestroyView unhooks presenter and
 * navigator from the view.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.analytics.onboarding.OnboardingEvent
import com.jalvivo.bettermeditation.di.component.MeditationsListComponent
import com.jalvivo.bettermeditation.presentation.screens.base.BaseFragment
import com.jalvivo.bettermeditation.presentation.screens.common.goals.adapter.GoalAdapter
import com.jalvivo.bettermeditation.presentation.screens.common.goals.model.Goal
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingNavigator
import javax.inject.Inject
import kotlinx.android.synthetic.main.onboarding_goals_fragment.*

class OnboardingGoalsFragment : BaseFragment(), GoalsView {
    @Inject
    lateinit var presenter: GoalsPresenter
    @Inject
    lateinit var navigator: OnboardingNavigator

    private lateinit var adapter: GoalAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which reads the lateinit presenter and
        // navigator.
        MeditationsListComponent.init(MeditationApp.appComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_goals_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A span count of 1 puts each goal on its own row.
        rvGoalList.layoutManager = GridLayoutManager(requireContext(), 1)
        adapter = GoalAdapter { goal ->
            // Keep the selected goals in sync with the item's checked state
            if (goal.isChecked) {
                presenter.onboardingData.selectedGoals.add(goal)
            } else {
                presenter.onboardingData.selectedGoals.remove(goal)
            }
        }
        rvGoalList.adapter = adapter

        btnContinue.setOnClickListener {
            // With goals titled Sleep and Focus selected, the event gets "Sleep, Focus".
            val goalList = presenter.onboardingData.selectedGoals.map { it.title }
            presenter.goalsAnalytics.analytics.track(OnboardingEvent.GoalsSelected(goalList.joinToString(", ")))
            if (!presenter.sessionManager.isLoggedIn()) {
                presenter.openNextScreen()
                return@setOnClickListener
            }
            // The next screen opens only after onGoalsSaved has run; on error the trace is printed
            // and the user stays here.
            presenter.disposables.add(presenter.saveGoalsUseCase.execute()
                .doOnSuccess { presenter.onGoalsSaved(it) }
                .subscribe({ presenter.openNextScreen() }, { it.printStackTrace() }))
        }
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        navigator.attachView(this)

        // The view is set before loading starts, because the load's callback reaches this fragment
        // through presenter.view and skips showGoals when it is null.
        presenter.view = this
        presenter.goalsAnalytics.analytics.track(OnboardingEvent.GoalsScreenShown)
        presenter.disposables.add(presenter.getGoalsUseCase.execute()
            .map { presenter.toGoalItems(it) }
            .subscribe({ presenter.view?.showGoals(it) }, { it.printStackTrace() }))
    }

    override fun onDestroyView() {
        presenter.detachView()
        navigator.attachView(null)
        super.onDestroyView()
    }

    override fun showGoals(goals: List<Goal>) {
        // The adapter is created in onViewCreated, so calling this before then throws.
        adapter.setItems(goals)
    }

    companion object
}
