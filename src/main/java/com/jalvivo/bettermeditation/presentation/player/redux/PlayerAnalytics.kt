/*
 * Wraps the injected Analytics for the player and adds no behaviour.
 */
package com.jalvivo.bettermeditation.presentation.player.redux

import com.jalvivo.bettermeditation.Analytics

class PlayerAnalytics(val analytics: Analytics)
