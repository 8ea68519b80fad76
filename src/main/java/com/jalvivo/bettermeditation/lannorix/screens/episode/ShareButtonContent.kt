/*
 * Holds a ShareButton's click handler, modifier and flags so the button can be recomposed later by
 * calling this object.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ShareButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, int: Int) {
        // Sets the lowest bit of the saved changed flags before normalising them with
        // updateChangedFlags.
        ShareButton(
            onClick, modifier, composer,
            updateChangedFlags(changedFlags.or(1)), defaultFlags
        )
    }
}
