/*
 * Predicate that accepts a flow topic only when it equals FlowTopic.Target.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today.intercom

import flowtopic.FlowTopic

object FlowTopicFilter : (FlowTopic) -> Boolean {
    override fun invoke(flowTopic: FlowTopic): Boolean = flowTopic == FlowTopic.Target
}
