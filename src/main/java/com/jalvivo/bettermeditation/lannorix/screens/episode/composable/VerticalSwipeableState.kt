/*
 * The two positions a vertical swipe can settle in.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

enum class VerticalSwipeableState {
    Collapsed,
    Expanded
}
