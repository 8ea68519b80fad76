/*
 * Today item status with stored ids from 0 to 2, where 0 means undefined.
 */
package com.jalvivo.bettermeditation.database.entities.selfhelp

enum class TodayItemEntityStatus(val statusId: Int) {
    UNDEFINED_STATUS(0),
    BASE_STATUS(1),
    FEATURED_STATUS(2);

    /**
     * Empty companion lets extension functions be declared on TodayItemEntityStatus.Companion.
     */
    companion object
}
