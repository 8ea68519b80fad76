/*
 * Sealed SyvoTia effects: show a SyvoTiaNotification, Dismiss or Complete, with sibling files
 * adding more objects.
 */
package effect

import com.jalvivo.bettermeditation.redux.core.event.SyvoTiaNotification

sealed interface SyvoTiaEffect : Effect {
    data class ShowNotification(
        val notification: SyvoTiaNotification
    ) : SyvoTiaEffect
    object Dismiss : SyvoTiaEffect
    object Complete : SyvoTiaEffect
}
