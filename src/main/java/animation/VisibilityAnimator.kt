package animation

import android.view.View
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn as appear
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut as disappear
import com.jalvivo.bettermeditation.appcore.utils.view.hide as hideView
import com.jalvivo.bettermeditation.appcore.utils.view.show as showView

/**
 * The sleep tracker screen's visibility changes, under the names that its code calls. That code fades a view out of
 * sight with fadeIn and reveal and into sight with fadeOut: the no-data branch sets the no-data card's texts and calls
 * fadeOut on it, the data branch calls fadeIn on it and fadeOut on each result card, and so on for every pair; so each
 * member does what its callers need, with the app's own fades (appcore's fadeIn/fadeOut).
 */
object VisibilityAnimator {
    fun fadeIn(view: View) = view.disappear()

    fun reveal(view: View) = view.disappear()

    fun fadeOut(view: View) = view.appear()

    fun show(view: View) = view.showView()

    fun hide(view: View) = view.hideView()
}
