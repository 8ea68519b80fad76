/*
 * Wraps an Analytics instance so middleware can reach it through one field.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import com.jalvivo.bettermeditation.Analytics

class AnalyticsHolder(val analytics: Analytics)
