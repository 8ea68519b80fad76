/*
 * Injection entry point that the courses base fragment casts its component to.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses;

public interface CoursesFragmentInjector {
  void inject();
}
