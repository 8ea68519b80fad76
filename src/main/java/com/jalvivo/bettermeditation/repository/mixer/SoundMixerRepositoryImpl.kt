package com.jalvivo.bettermeditation.repository.mixer

import io.reactivex.Single
import mapper.SoundMixerComparator
import ui.sound.SoundMixerItem

class SoundMixerRepositoryImpl(
    private val localStore: SoundMixerLocalStore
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
                        // Items that are not free are passed on as payable, inactive ones as muted;
                        // the url is what is downloaded and played.
                        SoundMixerItem(
                            id = it.id,
                            title = it.title,
                            volume = it.volume,
                            isPayable = it.isPayable,
                            isMuted = !it.isActive,
                            url = it.url
                        )
                    }
            }
}
