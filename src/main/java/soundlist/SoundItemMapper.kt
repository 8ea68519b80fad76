package soundlist

import sound.SoundViewModel
import ui.sound.SoundMixerItem

/** A mixer sound as the sounds list shows it: a payable sound is locked, the url is its audio. */
class SoundItemMapper {
    fun map(item: SoundMixerItem) = SoundViewModel(
        id = item.id,
        locked = item.isPayable,
        imageUrl = "",
        audioUrl = item.url,
        title = item.title,
        description = "",
        durationMillis = -1L,
        volume = item.volume,
        isMuted = item.isMuted
    )
}
