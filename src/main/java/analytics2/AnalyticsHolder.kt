/*
 * Holds one Analytics instance and exposes it as a read-only property.
 */
package analytics2

import com.jalvivo.bettermeditation.Analytics

class AnalyticsHolder(val analytics: Analytics)
