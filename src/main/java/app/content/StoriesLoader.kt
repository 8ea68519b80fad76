/*
 * Same template for stories: subclasses provide source, show and clear steps, and submitStories,
 * unless overridden, clears then shows.
 */
package app.content

import io.reactivex.internal.operators.single.SingleCreate
import media.StoryEntity

abstract class StoriesLoader {
    abstract fun storiesSource(): SingleCreate<ArrayList<StoryEntity>>

    abstract fun showStories(stories: ArrayList<StoryEntity>)

    abstract fun clearStories()

    open fun submitStories(stories: ArrayList<StoryEntity>) {
        clearStories()
        showStories(stories)
    }
}
