package com.jalvivo.bettermeditation

import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivityInjector
import viewmodels.ViewModelFactories

/**
 * Base of ActivitySubcomponentImpl: HomeActivity's injector (HomeActivityInjectionListener casts the
 * activity's component to it) and the builders that Hilt's component managers ask of it for the
 * activity's fragments and views, with the view-model keys.
 */
abstract class ActivityComponent : dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent, HomeActivityInjector,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
    ViewModelFactories.FactoryHolderEntryPoint {

    abstract override fun fragmentComponentBuilder(): FragmentComponentBuilder

    abstract override fun viewComponentBuilder(): ViewComponentBuilder

    abstract fun viewModelComponentBuilder(): ViewModelComponentBuilder

    abstract override fun viewModelFactoryHolder(): ViewModelFactories.FactoryHolder

    abstract fun viewModelKeys(): ImmutableSet<String>

    abstract fun inject(activity: HomeActivity)

    override fun injectHomeActivity(homeActivity: HomeActivity) = inject(homeActivity)
}
