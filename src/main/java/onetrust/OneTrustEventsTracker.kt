package onetrust

import analytics.AnalyticsTracker
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource

/**
 * The consent screens' analytics. The consent middleware reports a confirmed choice through
 * AnalyticsTracker.track, which is the confirm tap.
 */
interface OneTrustEventsTracker : AnalyticsTracker {
    fun onPreferenceCenterCloseTap()
    fun onPreferenceCenterScreenView()
    fun onBannerScreenView()
    fun onConfirmTap(source: OneTrustSource, result: OneTrustResult, sdkCategoryAllowed: String)
    fun onPrivacySettingsTap()
    fun onPrivacyChoicesTap()
    fun onPrivacyChoicesScreenView(isAnalyticsConsentGranted: Boolean)

    override fun track(source: OneTrustSource, result: OneTrustResult, categories: String) =
        onConfirmTap(source, result, categories)
}
