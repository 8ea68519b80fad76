/*
 * Converts stored story entities into Story content objects in input order, copying every field,
 * including author, voice acting and publisher; an empty input gives an empty list.
 */
package converters.local

import app.content2.Story
import media.StoryEntity

fun mapLocalStories(localStories: List<StoryEntity>): ArrayList<Story> {
    val storyMutableList = mutableListOf<Story>()

    localStories.forEach { localStory ->
        storyMutableList.add(
            Story(
                id = localStory.id,
                payable = localStory.payable,
                image = localStory.image,
                audio = localStory.audio,
                title = localStory.title,
                description = localStory.description,
                duration = localStory.duration,
                position = localStory.position,
                author = localStory.author,
                voiceActing = localStory.voiceActing,
                publisher = localStory.publisher
            )
        )
    }

    // Copied into an ArrayList because the declared return type is ArrayList, not a read-only
    // List.
    return ArrayList(storyMutableList)
}
