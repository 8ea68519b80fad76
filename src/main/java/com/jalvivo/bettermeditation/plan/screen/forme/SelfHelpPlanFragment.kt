/*
 * Hosts the plan screen as Compose content and passes it a PlanViewModel and the fragment's
 * arguments.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.plan.screen.plan.PlanViewModel
import com.jalvivo.bettermeditation.plan.screen.plan.PlanScreen

class SelfHelpPlanFragment : HiltSelfHelpPlanFragment() {
    /**
     * Scoped to the host activity, so fragments in that activity share this instance.
     */
    private val viewModel by activityViewModels<PlanViewModel>()

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        PlanScreen(viewModel, arguments)
    }
}
