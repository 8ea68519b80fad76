package com.jalvivo.bettermeditation.sleep.mapper

import app.content2.Content

class SleepAudioOrderComparator<T : Any> : Comparator<T> {

    /**
     * Orders only by payable, and a stable sort keeps the order within each group. Any element
     * that is not Content throws ClassCastException.
     */
    override fun compare(o1: T, o2: T) = (o1 as Content).payable.compareTo((o2 as Content).payable)
}
