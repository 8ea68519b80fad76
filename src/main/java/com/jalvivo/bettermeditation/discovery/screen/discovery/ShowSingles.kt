/*
 * Navigation directions for the show_singles action. Each read of arguments builds a new Bundle
 * holding singleId, and singleId defaults to -1 when no id is given.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ShowSingles(val singleId: Int = -1) : NavDirections {
    override val actionId: Int = R.id.show_singles

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("singleId", this.singleId)
            return result
        }
}
