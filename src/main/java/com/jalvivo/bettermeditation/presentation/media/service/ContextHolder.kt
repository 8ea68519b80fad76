/*
 * Wraps one Android Context in a class whose only member is that read-only property.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.Context

class ContextHolder(val context: Context)
