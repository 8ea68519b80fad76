/*
 * Splash screen that builds its own presenter, router, navigator and launch strategy mapper in
 * onCreate from the application component. The presenter gets this activity as its view and the
 * navigator gets it as its activity. Then the startup use case chain is built with subscribe,
 * finish, launch-strategy and error handlers and handed to the presenter's disposables. onDestroy
 * clears both references, and each creation of this screen asks the audio service to stop.
 */
package com.jalvivo.bettermeditation.presentation.screens.splash

import android.os.Bundle

import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.presentation.media.service.AudioService

import app.meditation.core.di.components.AppComponent2
import app.meditation.core.di.modules.SplashModule
import app.meditation.core.di.modules.SplashModule_ProvideLaunchStrategyMapperFactory
import app.meditation.core.di.modules.SplashModule_ProvideNavigatorFactory
import app.meditation.core.di.modules.SplashModule_ProvideRouterFactory
import app.meditation.core.domain.api.ApiClient
import app.meditation.core.domain.billing.subscription.usecases.CheckSubscriptionUseCase
import app.meditation.core.domain.billing.subscription.usecases.RestoreSubscriptionUseCase
import app.meditation.core.domain.notifications.NotificationsUseCase
import app.meditation.core.domain.onboarding.OnboardingStateUseCase
import app.meditation.core.domain.resources.ResourceProvider
import app.meditation.core.presentation.analytics.tracking.AnalyticsTracker
import app.meditation.core.presentation.screens.base.BaseActivity
import app.meditation.core.presentation.screens.base.SplashView
import app.meditation.core.presentation.screens.splash.LaunchStrategyAction
import app.meditation.core.presentation.screens.splash.LaunchStrategyMapper
import app.meditation.core.presentation.screens.splash.SplashErrorConsumer
import app.meditation.core.presentation.screens.splash.SplashFinishAction
import app.meditation.core.presentation.screens.splash.SplashPresenter
import app.meditation.core.presentation.screens.splash.SplashSubscribeAction
import app.meditation.core.presentation.screens.splash.navigation.SplashNavigator

import dagger.internal.DoubleCheck

class SplashActivity : BaseActivity(), SplashView {

    /**
     * Assigned only in onCreate; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SplashPresenter

    lateinit var launchStrategyMapper: LaunchStrategyMapper

    lateinit var navigator: SplashNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds this screen's dependencies from the application component
        val appComponent = MeditationApp.component() as AppComponent2
        val splashModule = SplashModule()
        // DoubleCheck caches the first instance, so the router built next and the navigator field
        // below share one SplashNavigator.
        val navigatorProvider = DoubleCheck.provider(SplashModule_ProvideNavigatorFactory(splashModule))
        val routerProvider = DoubleCheck.provider(SplashModule_ProvideRouterFactory(splashModule, navigatorProvider))
        val launchStrategyMapperProvider =
            DoubleCheck.provider(SplashModule_ProvideLaunchStrategyMapperFactory(splashModule))
        // The router passed here is built on that same navigator provider, so presenter navigation
        // goes through the navigator bound to this activity below.
        presenter = SplashPresenter(
            ApiClient(appComponent.preferencesProvider.get()),
            AppComponent2.getUserPreferences(appComponent),
            ResourceProvider(appComponent.preferencesProvider.get(), appComponent.contextProvider.get()),
            CheckSubscriptionUseCase(
                appComponent.billingRepositoryProvider.get(),
                appComponent.preferencesProvider.get()
            ),
            RestoreSubscriptionUseCase(
                appComponent.billingRepositoryProvider.get(),
                appComponent.preferencesProvider.get()
            ),
            OnboardingStateUseCase(appComponent.preferencesProvider.get()),
            NotificationsUseCase(
                appComponent.notificationManagerProvider.get(),
                appComponent.preferencesProvider.get()
            ),
            routerProvider.get(),
            AnalyticsTracker(appComponent.analyticsProvider.get()),
            appComponent.schedulerProvider.get()
        )
        launchStrategyMapper = launchStrategyMapperProvider.get()
        navigator = navigatorProvider.get()
        // Both bindings happen before the startup chain is built, so handlers reached through the
        // presenter already find a view and a bound activity; onDestroy undoes them.
        presenter.view = this
        navigator.bindActivity(this)

        // The strategy is read once from the launching intent and captured by
        // LaunchStrategyAction.
        val launchStrategy = launchStrategyMapper.map(intent)
        presenter.disposables.d(
            presenter.startupUseCase.execute()
                .f(SplashSubscribeAction(presenter))
                .g(SplashFinishAction(presenter))
                .q(LaunchStrategyAction(presenter, launchStrategy), SplashErrorConsumer)
        )
        // stopService on a service that is not running has no effect, so this also runs on a cold
        // start without side effects.
        stopService(AudioService.newIntent(this))
    }

    /**
     * Clears the activity references set in onCreate before the base class tears down.
     */
    override fun onDestroy() {
        navigator.bindActivity(null)
        presenter.disposables.e()
        presenter.view = null
        super.onDestroy()
    }
}
