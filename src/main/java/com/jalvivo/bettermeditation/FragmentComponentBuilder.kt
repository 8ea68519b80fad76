package com.jalvivo.bettermeditation

import androidx.fragment.app.Fragment

/**
 * Builds the component of one fragment of the activity (FragmentComponentManager asks for it). The
 * fragment itself is not kept: FragmentComponentImpl injects whatever fragment it is handed.
 */
class FragmentComponentBuilder(
    private val appComponent: AppComponentImpl,
    private val retainedComponent: ActivityRetainedComponentImpl,
    private val activityComponent: ActivitySubcomponentImpl,
) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    override fun fragment(fragment: Fragment) = this

    override fun build(): FragmentComponentImpl =
        FragmentComponentImpl(appComponent, retainedComponent, activityComponent)
}
