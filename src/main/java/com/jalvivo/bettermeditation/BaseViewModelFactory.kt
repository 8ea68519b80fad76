package com.jalvivo.bettermeditation

import dagger.hilt.android.components.ViewModelComponent
import viewmodels.ViewModelFactories

/**
 * Base of ViewModelFactoryImpl: the view-model component that ViewModelComponentBuilder builds for
 * the activity's and fragments' default factory (ViewModelFactories.FactoryHolder), which asks it
 * for the provider of a view model by the view model's class name.
 */
abstract class BaseViewModelFactory : ViewModelComponent, dagger.hilt.internal.GeneratedComponent, ViewModelFactories.ViewModelProviders
