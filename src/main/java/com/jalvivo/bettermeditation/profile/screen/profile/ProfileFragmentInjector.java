/*
 * Entry point, reached by casting generatedComponent(), that injects a ProfileFragment.
 */
package com.jalvivo.bettermeditation.profile.screen.profile;

public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment fragment);
}
