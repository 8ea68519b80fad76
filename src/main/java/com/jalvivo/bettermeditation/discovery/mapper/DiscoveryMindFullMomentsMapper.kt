/*
 * Supplies the rainbow animation card on the discovery screen as a no-argument function, so
 * callers invoke the mapper like a lambda. Each call resolves both strings and the drawable URI
 * again and returns a fresh MindFullMoments.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import app.props.PropsAction
import app.redux.action.MagicLevelEvent
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.discovery.screen.discovery.MindFullMoments
import media2.UriProvider

class DiscoveryMindFullMomentsMapper(
    private val stringProvider: ResourceStrings,
    private val drawableProvider: UriProvider,
    private val actionDispatcher: ActionDispatcher
) : () -> MindFullMoments {

    override fun invoke(): MindFullMoments {

        val description = stringProvider.getString(R.string.discovery_rainbow_zen)
        val title = stringProvider.getString(R.string.discovery_relax_with_calming_animation)

        // The image is passed as the string form of the drawable's resolved URI, and a click
        // dispatches MagicLevelCompleted.
        return MindFullMoments(
            imageUrl = drawableProvider.resolveUri(R.drawable.img_rainbow_background).toString(),
            title = description,
            description = title,
            onClick = PropsAction { actionDispatcher.dispatch(MagicLevelEvent.MagicLevelCompleted) }
        )
    }
}
