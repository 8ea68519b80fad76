/*
 * Holds the Analytics instance passed at construction and declares no methods of its own.
 */
package app.analytics4

import com.jalvivo.bettermeditation.Analytics

class CongratsTracker(val analytics: Analytics)
