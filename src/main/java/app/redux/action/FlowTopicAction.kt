/*
 * Actions that either reset the flow topic to default or supply a new Topic.
 */
package app.redux.action

import app.topic.Topic

sealed class FlowTopicAction : Action {

  object FlowTopicDefault : FlowTopicAction()

  data class UpdateFlowTopic(val flowTopic: Topic) : FlowTopicAction()
}
