/*
 * Sound-list rows: a singleton loading placeholder or one wrapped sound.
 */
package app.sounds

import sound.SoundViewModel

sealed class SoundListItem {
    object LoadingItem : SoundListItem()
    data class SoundItem(val sound: SoundViewModel) : SoundListItem()
}
