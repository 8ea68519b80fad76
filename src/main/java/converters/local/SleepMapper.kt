/*
 * Converts stored sleep entities into Sleep content objects, copying each field one to one and
 * keeping input order; an empty input gives an empty list.
 */
package converters.local

import app.content2.Sleep
import media.SleepEntity

fun mapLocalSleeps(localSleeps: List<SleepEntity>): ArrayList<Sleep> {
    val sleepMutableList = mutableListOf<Sleep>()

    localSleeps.forEach { localSleep ->
        sleepMutableList.add(
            Sleep(
                id = localSleep.id,
                payable = localSleep.payable,
                image = localSleep.image,
                audio = localSleep.audio,
                title = localSleep.title,
                description = localSleep.description,
                duration = localSleep.duration,
                position = localSleep.position
            )
        )
    }

    // Copied into an ArrayList because the declared return type is ArrayList, not a read-only
    // List.
    return ArrayList(sleepMutableList)
}
