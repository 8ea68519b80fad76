package com.jalvivo.bettermeditation.presentation.screens.home

/**
 * What the home activity shows around its screens: the splash stays while isLoading, and the
 * bottom navigation, toolbar, skip button, onboarding steps, leaflets and tab badges follow it.
 */
data class HomeScreenState(
    val isLoading: Boolean = true,
    val isBottomNavigationVisible: Boolean = false,
    val isToolbarVisible: Boolean = false,
    val isSkipVisible: Boolean = false,
    val isProgressVisible: Boolean = false,
    val progressStep: Int = 0,
    val areLeafletsVisible: Boolean = false,
    val hasSoundsBadge: Boolean = false,
    val hasDiscoveryBadge: Boolean = false,
)
