/*
 * Holds the drawable and string resource ids that make up one onboarding page.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ChatOnboardingContainer(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
)
