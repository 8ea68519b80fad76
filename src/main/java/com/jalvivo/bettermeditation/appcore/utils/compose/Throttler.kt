/*
 * Holds a throttle interval and the last accepted click time, both in milliseconds.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

internal class Throttler(val intervalMillis: Long) {
    var lastClickTime: Long = 0
}
