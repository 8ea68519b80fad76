package com.jalvivo.bettermeditation.sleep.mapper

import comparison.compareBoolean
import content.Content

class SleepAudioOrderComparator<T : Any> : Comparator<T> {

    /**
     * Orders only by isPayable, and a stable sort keeps the order within each group. Any element
     * that is not Content throws ClassCastException.
     */
    override fun compare(o1: T, o2: T) = compareBoolean((o1 as Content).isPayable, (o2 as Content).isPayable)
}
