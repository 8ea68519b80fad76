/*
 * Records whether email authentication was started from onboarding or profile.
 */
package com.jalvivo.bettermeditation.redux.core.model.emailauth.sources

enum class EmailAuthSource { ONBOARDING, PROFILE }
