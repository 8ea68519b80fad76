/*
 * Combines the loaded model, the selected episode and story frame, and the topic name into one
 * state, and derives lookups from them. The derived values are computed once, when the instance is
 * built, so a copy with new fields recomputes them.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.content.ContentItem
import app.course.Course
import app.episode.Episode
import app.syvotia.model.SyvoTiaModel2
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig

data class SyvoTiaState(
    val modelState: ModelState = ModelState.Initial,
    val availableCourse: FlowTopicsState = FlowTopicsState.Initial,
    val episodeId: String? = null,
    val storyState: FrameState? = null,
    val topicName: String? = null,
    val topicConfig: LannorixTopicConfig = LannorixTopicConfig.NoConfigTopic,
) {
    /**
     * Non-null only while modelState is Loaded.
     */
    val model: SyvoTiaModel2? = with(modelState) { if (this is ModelState.Loaded) this.model else null }

    /**
     * Searches the episodes of every course in order and takes the first one whose id equals
     * episodeId.
     */
    val episode: Episode? = model
        ?.courses
        ?.flatMap { it.episodes }
        ?.firstOrNull { it.id == episodeId }

    /**
     * indexOf gives -1 when no frame is set or it isn't found, so this falls back to index 0 and
     * returns the first story; on the last story it returns null.
     */
    val nextEpisode: ContentItem? = episode?.stories?.let {
        val index = it.indexOf(storyState?.current)
        it.getOrNull(index + 1)
    }
    /**
     * A missing current frame gives index -1, so this reads -2 and returns null; for example,
     * current at index 2 gives the story at index 1.
     */
    val previousEpisode: ContentItem? = episode?.stories?.let {
        val index = it.indexOf(storyState?.current)
        it.getOrNull(index - 1)
    }

    val topic: Course? = topicName?.let { findTopic(it) }

    /**
     * Matches the course whose flowTopic, prefixed with "lannorix/", is the name (as the reducer
     * stores it and the flow-topic mapper asks for it).
     */
    fun findTopic(topicName: String): Course? = model
        ?.courses
        ?.firstOrNull { "lannorix/${it.flowTopic}" == topicName }
}
