package items

import androidx.annotation.StringRes
import onboarding.OnboardingItem

/** One onboarding question: its title and the answers it offers. */
data class OnboardingItemGroup(
    @StringRes val titleRes: Int,
    val items: List<OnboardingItem>,
)
