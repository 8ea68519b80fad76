package com.zalribex.dailytags.core.simple

import java.util.regex.Matcher

/** Default match predicate that accepts every match. */
val RuleOnMatch = { _: Matcher, _: Decoration -> true }
