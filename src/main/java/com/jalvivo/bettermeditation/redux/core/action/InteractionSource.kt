/*
 * Names the four places an interaction is attributed to, one constant each.
 */
package com.jalvivo.bettermeditation.redux.core.action

enum class InteractionSource { DISCOVERY, COURSES, SINGLES, DEEPLINK }
