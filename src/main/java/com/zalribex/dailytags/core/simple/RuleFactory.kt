package com.zalribex.dailytags.core.simple

import androidx.compose.ui.text.SpanStyle
import com.google.android.gms.internal.measurement.bb_2
import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.measurement.internal.l1_2
import com.google.common.primitives.Doubles
import java.util.regex.Pattern

/** Helps to instantiate the rules. */
object RuleFactory : l1_2 {

  /**
   * Merges two doubles.
   *
   * @return merged value, NaN if the values conflict.
   */
  @JvmStatic
  fun mergeDoubles(a: Double, b: Double): Double {
    // When Doubles.a holds for a, b is returned whatever its value.
    return when {
      Doubles.a(a) -> b
      // NaN marks a conflict: b also fails Doubles.a and the two values differ; otherwise a is
      // kept.
      !Doubles.a(b) && a != b -> Double.NaN
      else -> a
    }
  }

  /** Converts this [Pattern] to [RegexRule]. */
  @JvmStatic
  fun Pattern.toRegexRule(spanStyle: SpanStyle? = null): RegexRule =
    RegexRule(this, spanStyle)

  // Delegates to the measurement library's supplier.
  override fun zza(): Any? = (bb_2.b.a.zza() as cb_2).a()
}
