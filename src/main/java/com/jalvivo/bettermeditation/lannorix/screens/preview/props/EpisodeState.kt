/*
 * The lock status of each episode, derived from its finished flag and its position.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.props

enum class EpisodeState {
    FINISHED,
    UNLOCKED,
    LOCKED,
}
