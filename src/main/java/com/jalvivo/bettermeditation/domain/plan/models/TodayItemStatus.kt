/*
 * Status values for today-plan items, each with an integer id.
 */
package com.jalvivo.bettermeditation.domain.plan.models

enum class TodayItemStatus(val statusId: Int) {

    UNDEFINED_STATUS(0),
    BASE_STATUS(1),
    FEATURED_STATUS(2);

    companion object
}
