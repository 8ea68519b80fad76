/*
 * Declares storage operations for collected analytics entries: clear all, insert a batch, read all
 * back.
 */
package com.jalvivo.bettermeditation.data.user.dao

import app.analytics.CollectedAnalyticsDataEntity

interface CollectedAnalyticsDao {

    fun clear()

    suspend fun insertAll(analyticsTypes: ArrayList<CollectedAnalyticsDataEntity>)

    suspend fun getAnalyticsTypes(): List<CollectedAnalyticsDataEntity>
}
