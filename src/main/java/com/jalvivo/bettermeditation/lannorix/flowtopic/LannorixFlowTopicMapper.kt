package com.jalvivo.bettermeditation.lannorix.flowtopic

import app.topic.Topic
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState

class LannorixFlowTopicMapper {
    /**
     * Only goal id 101 maps to a topic; every other id yields null without touching state.
     */
    val parseFromGoalId: (goalId: Int, state: SyvoTiaState?) -> Topic.Lannorix? = f@{ goalId, state ->
        when (goalId) {
            101 -> buildFlowTopic("lannorix/childhood_trauma", state)
            else -> return@f null
        }
    }

    val parseFromTopic: (topic: String, state: SyvoTiaState?) -> Topic.Lannorix? = { topic, state ->
        buildFlowTopic(topic, state)
    }

    /**
     * @return Topic if [config] is a variant topic that is present in [state], or `null` otherwise
     */
    val parseFromConfig: (config: LannorixTopicConfig, state: SyvoTiaState?) -> Topic.Lannorix? =
        { config, state ->
            (config as? LannorixTopicConfig.VariantTopic)?.let {
                // The config value has no prefix, so "lannorix/" is added before the lookup.
                // Non-variant configs yield null.
                buildFlowTopic("lannorix/${it.value}", state)
            }
        }

    /**
     * @return `true` if a course the given [topic] from the [state] is started, `false` otherwise.
     * Course considers as started if it has at least one finished episode.
     */
    val parseIsCourseStarted: (topic: String, state: SyvoTiaState) -> Boolean = { topic, state ->
        topic.takeIf { it.startsWith("lannorix/") }
            ?.let(state::findTopic)
            ?.let { it.episodes.any { it.isFinished } }
            ?: false
    }

    /**
     * @return `true` if every episode of the course of the given [topic] in the [state] is finished.
     */
    val isCourseCompleted: (topic: String, state: SyvoTiaState) -> Boolean = { topic, state ->
        state.findTopic(topic)?.episodes?.all { it.isFinished } ?: false
    }

    /**
     * Yields null unless the string starts with "lannorix/" and a non-null state holds that topic.
     * The id comes from the state, and the prefixed string is kept as given.
     */
    private fun buildFlowTopic(flowTopic: String, state: SyvoTiaState?): Topic.Lannorix? =
        flowTopic.takeIf { it.startsWith("lannorix/") }?.let {
            // This return leaves buildFlowTopic itself, not only the let block.
            val topic = state?.findTopic(it) ?: return null
            Topic.Lannorix(topic.id, flowTopic)
        }
}
