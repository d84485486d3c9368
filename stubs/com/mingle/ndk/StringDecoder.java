package com.mingle.ndk;

/** Stand-in for the native string decoder, which can't be had: it decodes nothing. */
public class StringDecoder {

  public static String decode(String value) {
    return value;
  }
}
