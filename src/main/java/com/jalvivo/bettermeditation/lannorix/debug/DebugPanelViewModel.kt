/*
 * Holds an ActionStreams instance in a ViewModel so that it outlives fragment view recreation.
 */
package com.jalvivo.bettermeditation.lannorix.debug

import action.ActionStreams
import androidx.lifecycle.ViewModel

class DebugPanelViewModel(val stateMachine: ActionStreams) : ViewModel()
