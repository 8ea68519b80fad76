package com.jalvivo.bettermeditation.utils.flow.redux

import action.Middleware
import app.redux.action.Action
import app.redux.action.FlowTopicAction
import app.topic.Topic
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.LannorixTopicConfig
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import flowtopic.FlowTopicMapper
import stream.ActionStream

/**
 * Two handlers: one picks a flow topic when FlowTopicDefault arrives, the other pushes the chosen
 * topic into analytics parameters.
 */
class FlowTopicMiddleware(
    val flowTopicMapper: FlowTopicMapper,
    val flowTopicAnalytics: FlowTopicAnalytics,
) : Middleware {

    val requestFlowTopic: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> =
        { actions, state ->
            actions.ofType(FlowTopicAction.FlowTopicDefault::class.java).map {
                // State is read when each action arrives, so the topic reflects the state at that
                // moment.
                val user = state().userState.user
                val subscriptionState = state().purchaseState.subscriptionState
                val journeyTopic = state().configState.journeyTopicConfig
                val flowTopicsData = state().configState.flowTopicsConfig.flowTopicsData
                val lannorixState = state().syvoTiaState
                val isTenDayFlow = state().userState.isFlowTopicEnabled
                // Topics are tried in priority order; the first one found wins.
                val flowTopic = with(flowTopicMapper) {
                    // This course topic wins only while its feature toggle is enabled; otherwise
                    // resolution falls through to the next source.
                    lannorixState.getCourse("warreality_ua")
                        ?.let { Topic.LannorixTopic(it.id, "warreality_ua") }
                        ?.takeIf { flowTopicResolver.featureToggle.isEnabled() }
                        ?: (if (isTenDayFlow) {
                            // In the ten-day flow, the burnout topic is offered only until that
                            // course is completed.
                            val isBurnoutCompleted =
                                lannorixFlowTopicMapper.isCourseCompleted("lannorix/burnout", lannorixState)
                            val burnoutTopic =
                                lannorixFlowTopicMapper.getTopicByKey("lannorix/burnout", lannorixState)
                            burnoutTopic.takeIf { !isBurnoutCompleted }
                        } else null)
                        ?: (subscriptionState as? SubscriptionState.Active)?.onboardingTopic
                            ?.let { getFlowTopic(it, flowTopicsData, lannorixState) }
                        ?: lannorixFlowTopicMapper.getLannorixTopic(
                            lannorixState.lannorixTopicConfig ?: LannorixTopicConfig.Default,
                            lannorixState,
                        )
                        ?: (journeyTopic as? JourneyTopicConfig.VariantJourneyConfig)?.value5
                            ?.let { getFlowTopic("journey/$it", null, null) }
                        ?: user?.additionalGoals
                            ?.map { goalId ->
                                val predefinedTopic = listOf<Topic>(
                                    Topic.MissMyExTopic,
                                    Topic.OvercomeBurnoutTopic,
                                    Topic.ImproveSleepTopic,
                                    Topic.ChakrasTopic,
                                    Topic.PostpartumDepressionTopic,
                                ).find { it.id == goalId }
                                // For each goal, predefined topics beat remote config, which beats
                                // lannorix; goals are tried in list order and the first non-None
                                // result wins.
                                val remoteTopic = flowTopicsData.find { it.id == goalId }
                                    ?.let { Topic.RemoteFlowTopic(it.id, it.topic) }
                                val lannorixTopic = lannorixFlowTopicMapper.getTopicByGoalId(goalId, lannorixState)
                                predefinedTopic ?: remoteTopic ?: lannorixTopic
                            }
                            ?.filter { it != null && it != Topic.NoneTopic }
                            ?.firstOrNull()
                } ?: Topic.NoneTopic
                // When no source yields a topic, NoneTopic is still dispatched, so the stored
                // topic is always overwritten.
                FlowTopicAction.UpdateFlowTopic(flowTopic)
            }
        }

    val updateFlowTopic: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> =
        { actions, state ->
            actions.ofType(FlowTopicAction.UpdateFlowTopic::class.java)
                .doOnNext { action ->
                    val flowTopic = action.flowTopic
                    val flowTopicsData = state().configState.flowTopicsConfig.flowTopicsData
                    // NoneTopic sends no "topic" key at all rather than an empty value.
                    val topicMap = (if (flowTopic is Topic.NoneTopic) emptyMap<String, String>()
                    else mapOf("topic" to flowTopic.name)).toMutableMap()
                    // testID is added only when a remote entry matches both id and name.
                    val testMap = flowTopicsData
                        .find { it.id == flowTopic.id && it.topic == flowTopic.name }
                        ?.let { mapOf("testID" to it.testId) }
                        ?: emptyMap()
                    val params = topicMap + testMap
                    // Both services receive the same parameters.
                    flowTopicAnalytics.analytics.updateAmplitudeParams(params)
                    flowTopicAnalytics.analytics.setOneSignalParams(params)
                }
                .switchMapEmpty()
        }

    val middlewares = listOf(requestFlowTopic, updateFlowTopic)
}
