/*
 * Holds an ActionStreams instance, exposed as stateMachine, inside an AndroidX ViewModel.
 */
package com.jalvivo.bettermeditation.cache.debug

import action.ActionStreams
import androidx.lifecycle.ViewModel

class CacheDebugViewModel(val stateMachine: ActionStreams) : ViewModel()
