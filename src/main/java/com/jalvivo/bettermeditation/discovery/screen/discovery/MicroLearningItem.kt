/*
 * Display data for one micro-learning card, with the Action tied to its click.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import app.redux.action.Action

data class MicroLearningItem(
    val imageUrl: String,
    val title: String,
    val description: String,
    val onClick: Action,
)
