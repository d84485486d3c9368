/*
 * Opens the app's private preferences file, shared with LanguageUtils, and stores whether a
 * language was chosen.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mingle.twine.TwineApplication;

/** The app's preferences. */
public class AppPreferences {

  private static final String KEY_LANGUAGE_SELECTED = "language_selected";

  static SharedPreferences get(Context context) {
    return context.getSharedPreferences("twine", Context.MODE_PRIVATE);
  }

  /**
   * Uses the application instance, so it only works after TwineApplication.onCreate; apply writes
   * in the background.
   */
  public static void setLanguageSelected(boolean selected) {
    get(TwineApplication.getInstance()).edit().putBoolean(KEY_LANGUAGE_SELECTED, selected).apply();
  }
}
