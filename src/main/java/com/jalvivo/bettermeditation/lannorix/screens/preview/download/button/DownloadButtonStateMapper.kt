/*
 * Holds an AggregatedCacheStateMapper as a public constructor property; the class declares no
 * logic of its own.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.button

import com.jalvivo.bettermeditation.domain.cache.mapper.AggregatedCacheStateMapper

class DownloadButtonStateMapper(
    val aggregatedCacheStateMapper: AggregatedCacheStateMapper
)
