/*
 * Three flags the profile screen renders; the empty constructor sets all to false.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

data class ProfileViewState(
    val isAnonymous: Boolean,
    val shortcutEnabled: Boolean,
    val isWebSubscription: Boolean
) {
    constructor() : this(false, false, false)
}
