/*
 * Feeds SoundMixerRepositoryImpl a stub local store whose models arrive out of order, and compares
 * the mapped list with the expected SoundMixerItem values.
 */
package com.jalvivo.bettermeditation.repository.mixer

import app.sound.SoundMixerModel
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.sound.SoundMixerItem

class SoundMixerRepositoryImplTest {

    // The mixer lists its sounds in the JSON's order; sounds that aren't free are payable and
    // inactive ones start muted.
    @Test
    fun mixerItemsFollowTheJsonOrder() {
        // Rain has order 2 but comes first, so the expected list only matches if the repository
        // sorts by order instead of keeping list position.
        val store = object : SoundMixerLocalStore {
            override fun getSoundMixerItems() = Single.just(listOf(
                SoundMixerModel(id = 2, order = 2, title = "Rain", volume = 0.5f, isActive = false, isPayable = true, url = "https://cdn.test/rain.mp3"),
                SoundMixerModel(id = 1, order = 1, title = "Wind", volume = 1f, isActive = true, isPayable = false, url = "https://cdn.test/wind.mp3")
            ))
        }

        // blockingGet waits on the repository's Single; the stub's source is already complete.
        val items = SoundMixerRepositoryImpl(store).getSoundMixerItems().blockingGet()

        assertEquals(listOf(
            SoundMixerItem(1, "Wind", 1f, isPayable = false, isMuted = false, url = "https://cdn.test/wind.mp3"),
            SoundMixerItem(2, "Rain", 0.5f, isPayable = true, isMuted = true, url = "https://cdn.test/rain.mp3")
        ), items)
    }
}
