/*
 * Wraps a pattern as a parsing rule that yields styled segments. matches resets one shared matcher
 * on the source and finds the first occurrence, then accepts it only if the predicate agrees.
 * extractSegment reads that same matcher, so it must follow a successful matches call on this
 * instance.
 */
package com.zalribex.dailytags.core.simple

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import com.zalribex.dailytags.core.base.exception.ParseException
import java.util.regex.Matcher
import java.util.regex.Pattern
import parser.BaseRule

/**
 * Rule that allows the matching of a pattern.
 * If matches, applies the decoration option to the matcher and creates [Segment].
 */
class RegexRule(
  pattern: Pattern,
  private val spanStyle: SpanStyle? = null,
  private val paragraphStyle: ParagraphStyle? = null,
  private val matcher: Matcher = pattern.matcher("")
) : BaseRule<Segment>(pattern, matcher) {

  private val decoration: Decoration = Decoration(spanStyle, paragraphStyle)
  private val predicate: (Matcher, Decoration) -> Boolean = RuleOnMatch

  override fun getMatcher(): Matcher = matcher

  override fun matches(source: CharSequence): Boolean {
    matcher.reset(source)
    return matcher.find() && predicate(matcher, decoration)
  }

  override fun extractSegment(): Segment {
    // groupCount is the highest group index, so the last group is taken, or group 0 (the whole
    // match) when the pattern has no groups.
    val groupIndex = matcher.groupCount()
    val groupValue =
      matcher.group(groupIndex) ?: throw ParseException("Group cannot be extracted from matched text. Group: $groupIndex")
    return Segment(groupValue, decoration)
  }
}
