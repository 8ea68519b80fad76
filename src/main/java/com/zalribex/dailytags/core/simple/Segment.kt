package com.zalribex.dailytags.core.simple

import parser.BaseSegment

/**
 * Segment of the text that has a subject style.
 */
class Segment(
  val source: String,
  private val decoration: Decoration?,
  val children: List<Segment>? = null
) : BaseSegment<Segment>(source, children)
