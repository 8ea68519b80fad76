package flowtopic

import app.pricing.FlowTopicData
import app.topic.Topic
import com.jalvivo.bettermeditation.lannorix.flowtopic.LannorixFlowTopicMapper
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState

/**
 * Turns a flow topic's key (a purchase's topic, "journey/<id>", "lannorix/<course>", a predefined
 * topic's name or a remote config topic's name) into its Topic; null when none matches.
 */
class FlowTopicMapper(
    val flowTopicResolver: FlowTopicResolver,
    val lannorixFlowTopicMapper: LannorixFlowTopicMapper,
) {
    fun getFlowTopic(flowTopic: String, flowTopicsData: List<FlowTopicData>?, lannorixState: SyvoTiaState?): Topic? =
        when {
            flowTopic.startsWith("journey/") ->
                flowTopic.substringAfter("journey/").toIntOrNull()?.let { Topic.Journey(it, flowTopic) }
            flowTopic.startsWith("lannorix/") -> lannorixFlowTopicMapper.parseFromTopic(flowTopic, lannorixState)
            else -> predefinedTopics.find { it.topicName == flowTopic }
                ?: flowTopicsData?.find { it.topic == flowTopic }?.let { Topic.RemoteFlowTopic(it.id, it.topic) }
        }

    /** The topics that the app knows by their own goal id and name. */
    val predefinedTopics = listOf<Topic>(
        Topic.MissMyExTopic,
        Topic.OvercomeBurnoutTopic,
        Topic.ImproveSleepTopic,
        Topic.ChakrasTopic,
        Topic.PostpartumDepressionTopic,
    )
}

/** Holds the switch of the Ukrainian war-reality course's topic. */
class FlowTopicResolver(val featureToggle: FeatureToggle)

fun interface FeatureToggle {
    fun isEnabled(): Boolean
}
