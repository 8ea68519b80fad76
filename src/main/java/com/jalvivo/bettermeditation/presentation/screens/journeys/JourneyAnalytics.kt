/*
 * Wraps an Analytics instance for journey screens, exposing it publicly.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys

import com.jalvivo.bettermeditation.Analytics

class JourneyAnalytics(public val analytics: Analytics)
