package extensions

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.appcore.utils.view.NavAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

/** The deep link [base] with its "{...}" placeholder filled with [params]. */
fun deepLinkWithParam(base: String, params: String): Uri = fillUriTemplate(base, params)

fun NavController.navigateDeepLink(uri: Uri, navOptions: NavAnimation) =
    navigateToDeepLink(uri, navOptions, null, false)

/** Opens [deepLink] after popping the back stack up to [routeId] (itself too when [routeIdInclusive]). */
fun NavController.navigateDeepLinkWithPopUp(deepLink: Uri, navOptions: NavAnimation, routeId: Int, routeIdInclusive: Boolean) =
    navigateToDeepLink(deepLink, navOptions, routeId, routeIdInclusive)
