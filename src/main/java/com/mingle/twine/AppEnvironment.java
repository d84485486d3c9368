/*
 * Holds one process-wide switch between production and staging server settings.
 */
package com.mingle.twine;

public class AppEnvironment {

  /** Production unless set before ServerConfig loads. */
  public static boolean STAGING = false;
}
