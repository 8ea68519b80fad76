package com.google.assistant.appactions.suggestions.client;

/**
 * Stand-in for the assistant shortcut-suggestions client's exception of this name (the library is not served):
 * the message and cause that the project's copies of the client pass.
 */
public class RetryableException extends Exception {
  public RetryableException(String message) {
    super(message);
  }
}
