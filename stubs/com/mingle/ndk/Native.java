package com.mingle.ndk;

/**
 * Stand-in for the native key library, which can't be had: a key is the system property of its
 * name, null when unset.
 */
public class Native {

  private static final Native INSTANCE = new Native();

  public static Native getInstance() {
    return INSTANCE;
  }

  public String getKey(String name) {
    return System.getProperty(name);
  }
}
