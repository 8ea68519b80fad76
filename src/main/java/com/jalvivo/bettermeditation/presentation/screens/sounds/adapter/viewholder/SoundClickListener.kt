/*
 * Forwards a click on its view to the row's item callback, passing the sound captured when the row
 * was bound.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder

import android.view.View
import sound.SoundViewModel

class SoundClickListener(
    val viewHolder: SoundVh.ContentSoundVh,
    val sound: SoundViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.itemClickListener(sound)
    }

}
