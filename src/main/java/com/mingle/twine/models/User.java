/*
 * Mirrors the user JSON: id and invite link are read from it, while device id and language are set
 * locally before it is sent back.
 */
package com.mingle.twine.models;

/** The signed-in user, read from and sent to the API server as JSON. */
public class User {

  private int id;
  private String inviteLink;
  private String deviceId;
  private String language;
  /**
   * Null when the JSON lacks it; the pickers then show no lists.
   */
  private ChannelSettings channelSettings;

  public int getId() {
    return id;
  }

  public String getInviteLink() {
    return inviteLink;
  }

  public ChannelSettings getChannelSettings() {
    return channelSettings;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
