/*
 * Keeps one process-wide current user; setting null makes isGuest true.
 */
package com.mingle.twine.managers;

import com.mingle.twine.models.User;

/** Holds the signed-in user; a guest has none. */
public class UserSession {

  private static final UserSession INSTANCE = new UserSession();

  private User user;

  public static UserSession getInstance() {
    return INSTANCE;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  /**
   * Depends only on the field, so a user without channel settings still counts as signed in.
   */
  public boolean isGuest() {
    return user == null;
  }
}
