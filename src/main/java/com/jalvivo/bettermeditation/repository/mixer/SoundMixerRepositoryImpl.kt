package com.jalvivo.bettermeditation.repository.mixer

import com.google.android.gms.measurement.internal.g0_2
import io.reactivex.Single
import mapper.SoundMixerComparator
import ui.sound.SoundMixerItem

class SoundMixerRepositoryImpl(
    private val localStore: SoundMixerLocalStore,
    private val mapper: g0_2
) : SoundMixerRepository {

    /**
     * Items are sorted with SoundMixerComparator before mapping, so output order follows that
     * comparator; sortedWith returns a new list and leaves the source unchanged.
     */
    override fun getSoundMixerItems(): Single<List<SoundMixerItem>> =
        localStore.getSoundMixerItems()
            .map { items ->
                items.sortedWith(SoundMixerComparator())
                    .map {
                        // Items that are not free are passed on as locked
                        SoundMixerItem(it.id, it.name, it.volume, it.isSelected, !it.isFree, it.fileName)
                    }
            }
}
