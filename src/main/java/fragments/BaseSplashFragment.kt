package fragments

import androidx.fragment.app.Fragment

/**
 * Base of the splash screen, the home graph's first destination: a fragment with no view of its
 * own, so the home screen's background shows while the store's start-up navigation picks the first
 * screen (each of its requests replaces the whole back stack, the splash with it).
 */
abstract class BaseSplashFragment : Fragment()
