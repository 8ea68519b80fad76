/*
 * Component-side hook, reached by casting generatedComponent(), that injects this fragment.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices;

public interface PrivacyChoicesFragmentInjector {
  void injectPrivacyChoicesFragment();
}
