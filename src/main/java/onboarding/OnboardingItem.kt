package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One answer of an onboarding question: its id, the name sent to analytics, its text and icon, and
 * whether it is chosen.
 */
data class OnboardingItem(
    val id: Int,
    val analyticsName: String,
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int? = null,
    var isSelected: Boolean = false
)
