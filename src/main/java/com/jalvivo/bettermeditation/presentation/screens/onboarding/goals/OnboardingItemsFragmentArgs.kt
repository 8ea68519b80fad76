/*
 * Holds the navigation argument for the onboarding items screen and rebuilds it from a Bundle. A
 * missing "type" key falls back to GOALS, a stored null raises IllegalArgumentException, and a
 * type that is neither Parcelable nor Serializable raises UnsupportedOperationException.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.model.onboarding.goals.SelectionType
import java.io.Serializable

data class OnboardingItemsFragmentArgs(
  @get:JvmName("type")
  val type: SelectionType = SelectionType.GOALS
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingItemsFragmentArgs {
      // The bundle's class loader is set to this class's loader so the stored SelectionType can be
      // unmarshalled.
      bundle.classLoader = OnboardingItemsFragmentArgs::class.java.classLoader
      val __type : SelectionType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(SelectionType::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectionType::class.java)) {
          __type = bundle.get("type") as SelectionType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SelectionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The key is absent, so the declared default is used, the same one as the constructor's.
        __type = SelectionType.GOALS
      }
      return OnboardingItemsFragmentArgs(__type)
    }
  }
}
