package com.jalvivo.bettermeditation.sleep.screen

/** The tracker screen's base is the tracker's screens' one: the fragment component injects it on attach. */
typealias BaseSleepFragment<Binding> = com.jalvivo.bettermeditation.sleep.screen.mood.BaseViewBindingFragment<Binding>
