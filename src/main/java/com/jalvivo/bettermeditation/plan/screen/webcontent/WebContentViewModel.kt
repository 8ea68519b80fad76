/*
 * Holds the dispatcher that the web content close listener sends actions through.
 */
package com.jalvivo.bettermeditation.plan.screen.webcontent

import androidx.lifecycle.ViewModel
import action.ActionDispatcher

class WebContentViewModel constructor(
    val actionDispatcher: ActionDispatcher
) : ViewModel()
