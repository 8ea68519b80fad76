/*
 * Enumerates three sources: preference center, banner and privacy choices.
 */
package com.jalvivo.bettermeditation.base.sdkmanagement.onetrust

enum class OneTrustSource {
    PREFERENCE_CENTER,
    BANNER,
    PRIVACY_CHOICES
}
