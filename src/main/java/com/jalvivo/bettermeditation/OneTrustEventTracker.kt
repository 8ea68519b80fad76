/*
 * Turns OneTrust consent screen callbacks into analytics events sent through Analytics.onEvent,
 * one event per callback. Plain views and taps forward fixed event objects. Confirm taps and the
 * privacy choices view turn their arguments into the string labels their events carry.
 */
package com.jalvivo.bettermeditation

import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import app.analytics.onboarding.OnetrustBannerScreenViewEvent
import app.analytics.onboarding.OnetrustConfirmTapEvent
import app.analytics.onboarding.OnetrustPreferenceCenterCloseTapEvent
import app.analytics.onboarding.OnetrustPreferenceCenterScreenViewEvent
import onetrust.OneTrustEventsTracker
import analytics.profile.OnetrustConfirmTapEvent as ProfileOnetrustConfirmTapEvent
import analytics.profile.PrivacyChoicesScreenViewEvent
import analytics.profile.PrivacyChoicesTapEvent
import analytics.profile.PrivacySettingsTapEvent

class OneTrustEventTracker(val analytics: Analytics) : OneTrustEventsTracker {
    override fun onPreferenceCenterCloseTap() {
        analytics.onEvent(OnetrustPreferenceCenterCloseTapEvent)
    }

    override fun onPreferenceCenterScreenView() {
        analytics.onEvent(OnetrustPreferenceCenterScreenViewEvent)
    }

    override fun onBannerScreenView() {
        analytics.onEvent(OnetrustBannerScreenViewEvent)
    }

    /**
     * The source chooses the event type and, for the banner and preference center, its screen
     * label; PRIVACY_CHOICES uses the profile event, which takes no label. Results map to
     * allow_all, allow or reject, with REJECT_ALL sending "reject". For example, BANNER with ALLOW
     * sends OnetrustConfirmTapEvent("onetrust_banner", "allow", sdkCategoryAllowed). Any other
     * source throws IllegalStateException before anything is sent.
     */
    override fun onConfirmTap(source: OneTrustSource, result: OneTrustResult, sdkCategoryAllowed: String) {
        val event = when (source) {
            OneTrustSource.PREFERENCE_CENTER -> {
                OnetrustConfirmTapEvent(
                    "onetrust_preference_center",
                    when (result) {
                        OneTrustResult.ALLOW_ALL -> "allow_all"
                        OneTrustResult.ALLOW -> "allow"
                        OneTrustResult.REJECT_ALL -> "reject"
                    },
                    sdkCategoryAllowed
                )
            }
            OneTrustSource.BANNER -> {
                OnetrustConfirmTapEvent(
                    "onetrust_banner",
                    when (result) {
                        OneTrustResult.ALLOW_ALL -> "allow_all"
                        OneTrustResult.ALLOW -> "allow"
                        OneTrustResult.REJECT_ALL -> "reject"
                    },
                    sdkCategoryAllowed
                )
            }
            OneTrustSource.PRIVACY_CHOICES -> {
                ProfileOnetrustConfirmTapEvent(
                    when (result) {
                        OneTrustResult.ALLOW_ALL -> "allow_all"
                        OneTrustResult.ALLOW -> "allow"
                        OneTrustResult.REJECT_ALL -> "reject"
                    },
                    sdkCategoryAllowed
                )
            }
            else -> error("Invalid event source!")
        }
        // Reached only after a known source has built an event, so each confirm tap sends exactly
        // one event.
        analytics.onEvent(event)
    }

    override fun onPrivacySettingsTap() {
        analytics.onEvent(PrivacySettingsTapEvent)
    }

    override fun onPrivacyChoicesTap() {
        analytics.onEvent(PrivacyChoicesTapEvent)
    }

    /**
     * Sends "opted_in" when analytics consent is granted and "opted_out" otherwise.
     */
    override fun onPrivacyChoicesScreenView(isAnalyticsConsentGranted: Boolean) {
        analytics.onEvent(
            PrivacyChoicesScreenViewEvent(
                if (isAnalyticsConsentGranted) "opted_in" else "opted_out"
            )
        )
    }
}
