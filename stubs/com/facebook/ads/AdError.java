// Stand-in for Meta Audience Network: a load's error.
package com.facebook.ads;

public class AdError {
  private final String errorMessage;

  public AdError(String errorMessage) { this.errorMessage = errorMessage; }

  public String getErrorMessage() { return errorMessage; }
}
