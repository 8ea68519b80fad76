/*
 * Holds the practice and mandala mappers together as one dependency.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

class PracticeViewStateMappers(
    val breathingPracticeViewStateMapper: BreathingPracticeMapper,
    val mandalaViewStateMapper: MandalaViewStateMapper
)
