/*
 * Each content tab carries its zero-based position; the empty companion allows extensions.
 */
package com.jalvivo.bettermeditation.redux.core.model.meditation

enum class MeditationsContentTab(val position: Int) {
    TAB_JOURNEYS(0), TAB_MOMENTS(1);

    companion object
}
