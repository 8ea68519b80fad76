/*
 * Hosts the courses screen inside a ComposeView. The view model's state is collected into
 * CoursesScreen, sort changes flow back through updateSortType, and once the view exists the
 * fragment dispatches a screen-opened action to the store.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.redux.action.CourseAction

class CoursesFragment : BaseCoursesFragment() {
    private val viewModel by viewModels<CoursesViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view lifecycle rather than the fragment's. A view recreated after a
        // back-stack return therefore starts a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            CoursesScreen(
                state = viewModel.state.collectAsState(),
                updateSortType = viewModel::updateSortType
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so returning after the view was destroyed dispatches
        // CoursesScreenOpened again.
        viewModel.stateMachine.dispatch(CourseAction.CoursesScreenOpened)
    }
}
