/*
 * A single event value, FINISH_PREVIOUS_EPISODE, with no other members.
 */
package com.jalvivo.bettermeditation.redux.core.event

enum class SyvoTiaNotification { FINISH_PREVIOUS_EPISODE }
