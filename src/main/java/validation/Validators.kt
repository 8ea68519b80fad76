package validation

import android.util.Patterns

/**
 * The input rules of the e-mail sign-in and sign-up forms: an e-mail address as Android's own
 * pattern reads one, and a password of at least six characters without spaces.
 */
object Validators {
    val emailRegex: Regex = Patterns.EMAIL_ADDRESS.toRegex()
    val passwordRegex: Regex = Regex("\\S{6,}")
}
