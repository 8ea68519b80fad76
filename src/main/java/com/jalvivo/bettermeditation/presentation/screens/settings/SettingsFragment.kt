/*
 * Shows the settings screen and passes every tap on it to a SettingsPresenter that onCreate builds
 * by hand from the activity subcomponent's providers. onViewCreated wires the click and scroll
 * listeners, attaches both navigators, gives the presenter this view, subscribes to the settings
 * load and logs a screen event. onDestroyView undoes this by detaching the navigators, clearing
 * the presenter's subscriptions and dropping its view, so the presenter no longer points at a
 * destroyed view. The presenter calls back through setSubscriptionVisible to show or hide the
 * subscription rows.
 */
package com.jalvivo.bettermeditation.presentation.screens.settings

import android.os.Bundle
import android.view.View
import app.common.core.analytics.events.AnalyticsEvent
import app.common.core.di.component.AppComponentImpl
import app.common.core.di.module.ActivityModule
import app.common.core.domain.settings.GetSettingsUseCase
import app.common.core.ui.screens.base.BaseBreathingFragment
import app.common.core.ui.screens.common.feedback.FeedbackNavigator
import app.common.core.ui.screens.common.feedback.FeedbackRouter
import app.common.core.ui.screens.settings.HideViewAction
import app.common.core.ui.screens.settings.SettingsAnalytics
import app.common.core.ui.screens.settings.SettingsErrorConsumer
import app.common.core.ui.screens.settings.SettingsLoadedConsumer
import app.common.core.ui.screens.settings.SettingsNavigator
import app.common.core.ui.screens.settings.SettingsPresenter
import app.common.core.ui.screens.settings.SettingsRouter
import app.common.core.ui.screens.settings.SettingsScrollListener
import app.common.core.ui.screens.settings.SettingsView
import app.common.core.ui.screens.settings.ShowViewAction
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeMeditationsActivity
import kotlinx.android.synthetic.main.settings_fragment.*

class SettingsFragment :
    BaseBreathingFragment(R.layout.settings_fragment), SettingsView {

    // Assigned in onCreate, which runs before onViewCreated wires listeners to it; reading any of
    // these fields earlier throws UninitializedPropertyAccessException.
    lateinit var presenter: SettingsPresenter
    lateinit var navigator: SettingsNavigator
    lateinit var feedbackNavigator: FeedbackNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ((appComponent() as AppComponentImpl)
            .plus(ActivityModule(requireActivity() as HomeMeditationsActivity)) as AppComponentImpl.ActivityComponentImpl)
            .let {
                // `this$0` is the enclosing application component of the activity subcomponent
                presenter = SettingsPresenter(
                    GetSettingsUseCase(it.`this$0`.settingsStoreProvider.get()),
                    SettingsAnalytics(it.`this$0`.analyticsProvider.get()),
                    SettingsRouter(it.settingsNavigatorProvider.get()),
                    FeedbackRouter(it.feedbackNavigatorProvider.get()),
                    it.`this$0`.rxSchedulersProvider.get()
                )
                // These fields receive attach(this) in onViewCreated; if the providers return a
                // new object on each get, the routers inside the presenter would hold different
                // navigators that are never attached.
                navigator = it.settingsNavigatorProvider.get()
                feedbackNavigator = it.feedbackNavigatorProvider.get()

            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SettingsScrollListener receives the fragment itself, so scroll changes can act on this
        // view.
        scrollView.setOnScrollChangeListener(SettingsScrollListener(this))
        icClose.setOnClickListener {
            presenter.closeSettings()
        }

        tvManageData.setOnClickListener {
            presenter.tvManageDataClicked()
        }

        tvMyTopGoals.setOnClickListener {
            presenter.goalsClicked()
        }

        tvLeaveFeedback.setOnClickListener {
            presenter.leaveFeedbackClicked()
        }

        tvContactUs.setOnClickListener {
            presenter.contactUsClicked()
        }

        tvTerms.setOnClickListener {
            presenter.tvTermsClicked()
        }

        tvBillingTerms.setOnClickListener {
            presenter.tvBillingTermsClicked()
        }

        tvPrivacyPolicy.setOnClickListener {
            presenter.tvPrivacyPolicyClicked()
        }

        tvCancelSubscription.setOnClickListener {
            presenter.cancelSubscriptionClicked()
        }

        // The navigators and the presenter's view are set before the load subscribes, so results
        // handed to the consumers, which hold the presenter, can reach this fragment.
        navigator.attach(this)
        feedbackNavigator.attach(this)
        presenter.view = this
        // The subscription goes into the presenter's disposables so onDestroyView can cancel it;
        // loaded settings go to SettingsLoadedConsumer and failures to SettingsErrorConsumer.
        presenter.disposables.addAll(
            presenter.settingsUseCase.execute()
                .subscribe(SettingsLoadedConsumer(presenter), SettingsErrorConsumer(presenter))
        )
        // Runs on each view creation, so returning to this fragment from the back stack logs
        // SETTINGS_SCREEN again.
        presenter.settingsAnalytics.analytics.logEvent(AnalyticsEvent.SETTINGS_SCREEN)

    }

    override fun onDestroyView() {
        navigator.attach(null)
        feedbackNavigator.attach(null)
        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // onViewCreated can add new ones to the same presenter.
        presenter.disposables.clear()
        presenter.view = null
        super.onDestroyView()
    }

    // Toggles the four subscription views together, so each divider follows its text row and no
    // lone separator is left behind.
    override fun setSubscriptionVisible(visible: Boolean) {
        // With visible = false the hide action is chosen, so all four views below get
        // HideViewAction; with true they all get ShowViewAction.
        val action: (View) -> Unit = if (!visible) HideViewAction.INSTANCE else ShowViewAction.INSTANCE
        arrayOf<View>(
            tvManageData,
            dividerManageData,
            tvCancelSubscription,
            dividerCancelSubscription,
        ).forEach { action(it) }
    }
}
