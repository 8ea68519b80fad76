package com.jalvivo.bettermeditation

import com.google.common.collect.ImmutableSet
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivityInjector
import viewmodels.ViewModelFactories

/**
 * Base of ActivitySubcomponentImpl: HomeActivity's injector (HomeActivityInjectionListener casts the
 * activity's component to it) and the builders and view-model keys that the fragments, views and
 * view models of the activity are made from.
 */
abstract class ActivityComponent : HomeActivityInjector {

    abstract fun fragmentComponentBuilder(): FragmentComponentBuilder

    abstract fun viewComponentBuilder(): ViewComponentBuilder

    abstract fun viewModelComponentBuilder(): ViewModelComponentBuilder

    abstract fun viewModelFactoryHolder(): ViewModelFactories.FactoryHolder

    abstract fun viewModelKeys(): ImmutableSet<String>

    abstract fun inject(activity: HomeActivity)

    override fun injectHomeActivity(homeActivity: HomeActivity) = inject(homeActivity)
}
