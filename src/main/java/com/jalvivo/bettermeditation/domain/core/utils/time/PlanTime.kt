/*
 * Enum of four plan time values, NONE among them, with no extra behavior.
 */
package com.jalvivo.bettermeditation.domain.core.utils.time

enum class PlanTime { MORNING, DAY, EVENING, NONE }
