package com.zalribex.dailytags.core.simple

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle

/**
 * Decoration functions of the text. This info will be used to transform base text to [Segment] with style information specified.
 */
data class Decoration(
  val spanStyle: SpanStyle? = null,
  val paragraphStyle: ParagraphStyle? = null,
  val properties: Map<String, String>? = null,
)
