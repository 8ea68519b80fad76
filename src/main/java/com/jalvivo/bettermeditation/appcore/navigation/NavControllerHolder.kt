/*
 * Declares the contract for handing navigation work to a controller that may not be set yet.
 */
package com.jalvivo.bettermeditation.appcore.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController

interface NavControllerHolder {
    fun requestController(block: (NavController) -> Unit)
    fun setController(controller: NavHostController)
    fun release()
}
