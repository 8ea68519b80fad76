package com.jalvivo.bettermeditation.sleep.screen.info

/** The info screen's base is the mood screen's. */
typealias BaseViewBindingFragment<Binding> = com.jalvivo.bettermeditation.sleep.screen.mood.BaseViewBindingFragment<Binding>
