package com.jalvivo.bettermeditation.presentation.screens.debug

import com.jalvivo.bettermeditation.R

class ShowDebugPanelRunnable(val handler: DebugPanelHandlerImpl) : xq.a {
    override fun run() {
        // Navigates from the handler's activity using the action_show_debug_panel id.
        androidx.navigation.d0.a(handler.activity)
            .r(androidx.navigation.a(R.id.action_show_debug_panel))
    }
}
