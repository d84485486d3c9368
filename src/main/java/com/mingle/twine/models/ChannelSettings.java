/*
 * Holds the option lists that the pickers show, filled by Gson from the user's JSON and only read
 * afterwards.
 */
package com.mingle.twine.models;

import java.util.List;

/** The choices that the user's channel offers, part of the user's JSON. */
public class ChannelSettings {

  /**
   * Gson leaves a list absent from the JSON null, and the getters return it as is, so callers may
   * receive null.
   */
  private List<String> genders;
  private List<String> lookingForGenders;
  private List<String> countries;
  private List<Integer> distances;
  private List<AvailableItem> religions;
  private List<AvailableItem> religionSeriousness;
  private List<AvailableItem> ethnicities;

  public List<String> getGenders() {
    return genders;
  }

  public List<String> getLookingForGenders() {
    return lookingForGenders;
  }

  public List<String> getCountries() {
    return countries;
  }

  public List<Integer> getDistances() {
    return distances;
  }

  public List<AvailableItem> getReligions() {
    return religions;
  }

  public List<AvailableItem> getReligionSeriousness() {
    return religionSeriousness;
  }

  public List<AvailableItem> getEthnicities() {
    return ethnicities;
  }
}
