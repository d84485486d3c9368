/*
 * Holds one named choice; pickers show and match it by that name.
 */
package com.mingle.twine.models;

/** One choice offered in the channel settings, e.g. a religion or an ethnicity. */
public class AvailableItem {

  private String name;

  public String getName() {
    return name;
  }
}
