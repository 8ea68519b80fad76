/*
 * Wraps an Android Context in one object so it can be passed or injected as a dependency.
 */
package com.jalvivo.bettermeditation.presentation.notifications.workmanager

import android.content.Context

class ContextHolder(val context: Context)
