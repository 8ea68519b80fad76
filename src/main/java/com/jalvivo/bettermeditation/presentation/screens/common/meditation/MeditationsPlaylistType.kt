/*
 * Playlist categories; each picks its own header artwork and titles.
 */
package com.jalvivo.bettermeditation.presentation.screens.common.meditation

enum class MeditationsPlaylistType {

    SLEEPS, SOUNDS
}
