/*
 * The two header button looks: CONTAINED while the course is unfinished, OUTLINED once it is done.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.props

enum class ButtonStyle {
    CONTAINED,
    OUTLINED,
}
