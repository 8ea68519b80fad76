package app.content

import io.reactivex.internal.operators.single.SingleCreate

abstract class StoriesLoader {
    abstract fun storiesSource(): SingleCreate<ArrayList<StoryModel>>

    abstract fun showStories(stories: ArrayList<StoryModel>)

    abstract fun clearStories()

    /**
     * Clearing first makes the submitted stories replace, not extend, those shown.
     */
    open fun submitStories(stories: ArrayList<StoryModel>) {
        clearStories()
        showStories(stories)
    }
}
