/*
 * DiffUtil rules for sound rows. Two sound items are the same row when their ids match, and any
 * other pair falls back to equals.
 */
package app.sounds

import androidx.recyclerview.widget.DiffUtil

object SoundDiffCallback : DiffUtil.ItemCallback<SoundListItem>() {
    override fun areContentsTheSame(oldItem: SoundListItem, newItem: SoundListItem): Boolean {
        return when {
            oldItem is SoundListItem.SoundItem && newItem is SoundListItem.SoundItem -> {
                // Only id and isSelected are compared, so a change to any other SoundViewModel
                // field does not trigger a rebind.
                oldItem.sound.id == newItem.sound.id &&
                        oldItem.sound.isSelected == newItem.sound.isSelected
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    override fun areItemsTheSame(oldItem: SoundListItem, newItem: SoundListItem): Boolean {
        return when {
            oldItem is SoundListItem.SoundItem && newItem is SoundListItem.SoundItem -> oldItem.sound.id == newItem.sound.id
            else -> oldItem == newItem
        }
    }
}
