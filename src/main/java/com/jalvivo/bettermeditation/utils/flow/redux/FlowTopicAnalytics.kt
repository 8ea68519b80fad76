/*
 * Holds the Analytics instance through which the flow-topic middleware reports the chosen topic.
 */
package com.jalvivo.bettermeditation.utils.flow.redux

import com.jalvivo.bettermeditation.Analytics

class FlowTopicAnalytics(val analytics: Analytics)
