/*
 * Runs two action-stream effects for the flow topic. requestFlowTopic turns each FlowTopicDefault
 * action into an UpdateFlowTopic. It picks the topic from the current application state through
 * FlowTopicMapper. updateFlowTopic reacts to that UpdateFlowTopic by sending the topic name, and
 * any matching remote test ID, to analytics. FlowTopicReducer handles the same UpdateFlowTopic to
 * store the topic.
 */
package com.jalvivo.bettermeditation.utils.flow.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.FlowTopicAction
import app.topic.Topic
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import flowtopic.FlowTopicMapper
import stream.ActionStream

class FlowTopicMiddleware(
    val flowTopicMapper: FlowTopicMapper,
    val flowTopicAnalytics: FlowTopicAnalytics,
) : Middleware {

    /**
     * Each FlowTopicDefault maps to exactly one UpdateFlowTopic, computed from the state read at
     * the moment the action arrives.
     */
    val requestFlowTopic: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> =
        { actions, state ->
            actions.ofType(FlowTopicAction.FlowTopicDefault::class.java).map {
                // state() is called again for each field, so every value comes from the store as
                // it is when this action is mapped.
                val user = state().userState.user
                val subscriptionState = state().purchaseState.getPurchaseFromStatus()
                // Only a VariantJourney config is used further down, as the topic id
                // "journey/<value>".
                val journeyTopic = state().configState.flowTopicConfig
                // The remote topic list is used twice: in the subscription mapping and in the
                // per-goal lookup.
                val flowTopicsData = state().configState.flowTopicsConfigData.value
                // This state is passed into every lannorix mapper call below.
                val lannorixState = state().syvoTiaState
                // The burnout flow: the user chose the burnout goal (as the courses screens read it).
                val isTenDayFlow = user?.chosenGoals?.contains(Topic.OvercomeBurnoutTopic.id) == true
                // Topics are tried in priority order; the first one found wins.
                val flowTopic = with(flowTopicMapper) {
                    // A warreality_ua topic found in state wins only if the feature toggle is on.
                    // If the toggle is off, takeIf yields null and the chain falls through to the
                    // burnout check.
                    lannorixState.findTopic("lannorix/warreality_ua")
                        ?.let { Topic.Lannorix(it.id, "warreality_ua") }
                        ?.takeIf { flowTopicResolver.featureToggle.isEnabled() }
                        ?: (if (isTenDayFlow) {
                            // The burnout course is considered only in the ten-day flow. Once the
                            // course is completed, this branch yields null and the chain moves on
                            // to the subscription topic.
                            val isBurnoutCompleted =
                                lannorixFlowTopicMapper.isCourseCompleted("lannorix/burnout", lannorixState)
                            val burnoutTopic =
                                lannorixFlowTopicMapper.parseFromTopic("lannorix/burnout", lannorixState)
                            burnoutTopic.takeIf { !isBurnoutCompleted }
                        } else null)
                        ?: (subscriptionState as? SubscriptionState.Subscribed)?.getFlowTopic()
                            ?.let { getFlowTopic(it, flowTopicsData, lannorixState) }
                        ?: lannorixFlowTopicMapper.parseFromConfig(
                            lannorixState.topicConfig,
                            lannorixState,
                        )
                        ?: (journeyTopic as? JourneyTopicConfig.VariantJourney)?.value
                            ?.let { getFlowTopic("journey/$it", null, null) }
                        ?: user?.additionalGoal
                            ?.map { goalId ->
                                val predefinedTopic = predefinedTopics.find { it.id == goalId }
                                // For each goal, predefined topics beat remote config, which beats
                                // lannorix; goals are tried in list order and the first non-None
                                // result wins.
                                val remoteTopic = flowTopicsData.find { it.id == goalId }
                                    ?.let { Topic.RemoteFlowTopic(it.id, it.topic) }
                                // This runs for every goal, even when a predefined or remote topic
                                // for that goal was already found.
                                val lannorixTopic = lannorixFlowTopicMapper.parseFromGoalId(goalId, lannorixState)
                                predefinedTopic ?: remoteTopic ?: lannorixTopic
                            }
                            ?.filter { it != null && it != Topic.NoneTopic }
                            ?.firstOrNull()
                } ?: Topic.NoneTopic
                // NoneTopic is also emitted, so a previously stored topic is replaced when nothing
                // matches.
                FlowTopicAction.UpdateFlowTopic(flowTopic)
            }
        }

    /**
     * Emits no actions of its own; it only pushes user properties from each UpdateFlowTopic.
     */
    val updateFlowTopic: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> =
        { actions, state ->
            actions.ofType(FlowTopicAction.UpdateFlowTopic::class.java)
                .doOnNext { action ->
                    val flowTopic = action.flowTopic
                    val flowTopicsData = state().configState.flowTopicsConfigData.value
                    // NoneTopic adds no "topic" key, so analytics receives either an empty map or
                    // only a test ID.
                    val topicMap = (if (flowTopic is Topic.NoneTopic) emptyMap<String, String>()
                    else mapOf("topic" to flowTopic.topicName)).toMutableMap()
                    // A test ID is added only when a remote entry matches both id and topic name.
                    // For example, topic id "x" with name "y" and an entry ("x", "y", testId "t1")
                    // gives {"topic":"y","testID":"t1"}.
                    val testMap = flowTopicsData
                        .find { it.id == flowTopic.id && it.topic == flowTopic.topicName }
                        ?.let { mapOf("testID" to it.testId) }
                        ?: emptyMap()
                    // The two maps never share a key, so merging them loses nothing.
                    val params = topicMap + testMap
                    // The same params go to both analytics targets.
                    flowTopicAnalytics.analytics.updateAmplitudeParams(params)
                    flowTopicAnalytics.analytics.setOneSignalParams(params)
                }
                .switchMapEmpty()
        }

    /**
     * requestFlowTopic produces the UpdateFlowTopic that updateFlowTopic consumes.
     */
    override val middlewares = listOf(requestFlowTopic, updateFlowTopic)
}
