/*
 * Computes the next SyvoTiaState from the current one and a HomeAction, always by copying rather
 * than mutating. ContentRefreshedAction and the model actions move modelState between Loading,
 * Loaded and Error. ContentLoadedAction rewrites the loaded model so that the episode recorded by
 * UpdateCurrentEpisode is marked finished. The remaining branches replace one field each, and
 * unlisted actions return the state unchanged.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.ModelState

object SyvoTiaReducer : (SyvoTiaState, HomeAction) -> SyvoTiaState {

    override fun invoke(state: SyvoTiaState, action: HomeAction): SyvoTiaState {
        return when (action) {
            is HomeAction.ContentRefreshedAction -> {
                // Loading starts only from states other than Loading or Loaded, so a repeated
                // refresh neither resets a loaded model nor restarts a load; from Error it goes
                // back to Loading.
                if (state.modelState == ModelState.Loading || state.modelState is ModelState.Loaded) {
                    state
                } else {
                    state.copy(modelState = ModelState.Loading)
                }
            }
            is HomeAction.ModelLoadingFailed ->
                state.copy(modelState = ModelState.Error(action.error))
            is HomeAction.ModelLoaded ->
                state.copy(modelState = ModelState.Loaded(action.model))
            is HomeAction.UpdateCurrentStory ->
                state.copy(storyState = action.storyState)
            is HomeAction.UpdateCurrentEpisode ->
                state.copy(episodeId = action.episodeId)
            is HomeAction.ContentLoadedAction -> {
                // Held in a local val so the is-check below can smart-cast it to Loaded.
                val currentModelState = state.modelState
                // Marks the current episode as completed in the loaded model
                val modelState = if (currentModelState is ModelState.Loaded) {
                    // With no episodeId set, the Loaded state is returned unchanged; otherwise a
                    // new model is built even when no episode matches.
                    state.episodeId?.let { episodeId ->
                        val model = currentModelState.model
                        val newCourses = model.courses.map { course ->
                            val newEpisodes = course.episodes.map { episode ->
                                if (episode.id == episodeId) {
                                    // Every episode with that id is marked, in whichever course it
                                    // appears; other episodes keep their instance.
                                    episode.copy(isFinished = true)
                                } else episode
                            }
                            course.copy(episodes = newEpisodes)
                        }
                        val newModel = model.copy(courses = newCourses)
                        ModelState.Loaded(newModel)
                    } ?: currentModelState
                } else currentModelState
                state.copy(modelState = modelState)
            }
            is HomeAction.OpenPreviewScreen -> {
                // The topic is stored with a "lannorix/" prefix, e.g. flowTopic "sleep" becomes
                // "lannorix/sleep"; PreviewScreenOpened uses the same form.
                state.copy(topicName = "lannorix/${action.flowTopic}")
            }
            is HomeAction.UpdateTopicConfig -> {
                state.copy(topicConfig = action.config)
            }
            is HomeAction.UpdateAvailableCourses -> {
                state.copy(availableCourse = action.courses)
            }
            is HomeAction.PreviewScreenOpened -> {
                state.copy(topicName = "lannorix/${action.topicName}")
            }

            else ->
                state
        }
    }
}
