/*
 * Holds the current flow topic, Topic.NoneTopic until one is set.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.topic.Topic

data class FlowTopicState(
    val flowTopic: Topic = Topic.NoneTopic
)
