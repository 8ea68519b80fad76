/*
 * Wraps an exception thrown by a reducer and names the failing state and action in its message.
 */
package com.dranolio.rxredux

public class ReducerException internal constructor(
  state: Any,
  action: Any,
  cause: Throwable,
) : RuntimeException("Exception was thrown by reducer, state = '$state', action = '$action'", cause)
