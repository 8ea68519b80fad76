/*
 * Converts stored sound entities into Sound content objects, copying each field one to one and
 * keeping input order; an empty input gives an empty list.
 */
package converters.local

import app.content2.Sound
import media.SoundEntity

fun mapLocalSounds(localSounds: List<SoundEntity>): ArrayList<Sound> {
    val soundMutableList = mutableListOf<Sound>()

    localSounds.forEach { localSound ->
        soundMutableList.add(
            Sound(
                id = localSound.id,
                payable = localSound.payable,
                image = localSound.image,
                audio = localSound.audio,
                title = localSound.title,
                description = localSound.description,
                duration = localSound.duration,
                position = localSound.position
            )
        )
    }

    // Copied into an ArrayList because the declared return type is ArrayList, not a read-only
    // List.
    return ArrayList(soundMutableList)
}
