/*
 * Declares an empty singleton object in this package that has no members.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

object InstanceHolder
