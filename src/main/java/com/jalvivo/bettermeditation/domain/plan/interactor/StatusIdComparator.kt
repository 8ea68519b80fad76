/*
 * Orders content items by status id, highest first, because the arguments are swapped.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import home.TodayContentItem

internal class StatusIdComparator : Comparator<TodayContentItem> {
    override fun compare(o1: TodayContentItem, o2: TodayContentItem): Int {
        return compareValues(o2.status.statusId, o1.status.statusId)
    }
}
