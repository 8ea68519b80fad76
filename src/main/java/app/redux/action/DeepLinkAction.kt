/*
 * A closed set of deep-link actions, made of argument-free singletons and data classes that carry
 * a deep link, navigation destination and graph ids, or a tapped tab. Because the class is sealed,
 * a `when` over it can be exhaustive.
 */
package app.redux.action

import contract.DeepLink

sealed class DeepLinkAction : Action {

  object DeepLinkDefault : DeepLinkAction()

  data class HandleDeepLink(val deepLink: DeepLink) : DeepLinkAction()

  object DeepLinkReset : DeepLinkAction()

  object DeepLinkClear : DeepLinkAction()

  data class NewDestinationAction(
    val destinationId: Int,
    val graphId: Int,
    val deeplink: String?,
  ) : DeepLinkAction()

  object DeepLinkIgnore : DeepLinkAction()

  data class OnNavigationTabTap(
    val itemId: Int,
    val isFirst: Boolean,
  ) : DeepLinkAction()

  object DeepLinkNone : DeepLinkAction()

  object DeepLinkCancel : DeepLinkAction()

  /**
   * Unlike HandleDeepLink, this action accepts a null deep link.
   */
  data class UpdateDeepLinkData(
    val deepLink: DeepLink?
  ) : DeepLinkAction()
}
