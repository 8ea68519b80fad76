package analytics

import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource

/**
 * Reports a consent choice: where it was made, its result and the accepted categories joined with
 * "|".
 */
interface AnalyticsTracker {
    fun track(source: OneTrustSource, result: OneTrustResult, categories: String)
}
