/*
 * Holds an AggregatedCacheStateMapper as a public property and declares no other members.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings

import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper

class DownloadSettingsStateMapper(
    val aggregatedCacheStateMapper: AggregatedCacheStateMapper
)
