/*
 * Wraps an Analytics instance for the sounds screen and exposes it as a property.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import com.jalvivo.bettermeditation.Analytics

class SoundsAnalytics(val analytics: Analytics) {

}
