package com.jalvivo.bettermeditation.lannorix.screens.episode

// Identity mapping used by AnimateOnStartContainer.
private val containerStartAnimateFunction: (Int) -> Int = { it }
