/*
 * Forwards a click to the row's item callback with the captured sound, the same call
 * SoundClickListener makes.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.adapter.viewholder

import android.view.View
import sound.SoundViewModel

class SoundIconClickListener(
    val viewHolder: SoundVh.ContentSoundVh,
    val sound: SoundViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.itemClickListener(sound)
    }

}
