/*
 * Display data for one MindFullMoments card, whose click takes a PropsAction of a no-argument
 * callback.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import app.props.PropsAction

data class MindFullMoments(
    val imageUrl: String,
    val title: String,
    val description: String,
    val onClick: PropsAction<() -> Unit>,
)
