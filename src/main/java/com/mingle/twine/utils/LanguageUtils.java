/*
 * Keeps the fixed list of offered language codes, names each in its own language, and stores the
 * chosen code in the app's preferences.
 */
package com.mingle.twine.utils;

import android.content.Context;

import java.util.Locale;

/** The languages that the app offers, and the one that the user chose for it. */
public class LanguageUtils {

  private static final String KEY_LANGUAGE = "language";

  public static String[] getLanguages() {
    // A new array on every call, so callers may change it freely; its order sets the rows, with en
    // first.
    return new String[]{"en", "vi", "fr", "de", "es", "zh", "ja", "ko"};
  }

  /** The language's own name for itself, e.g. "Tiếng Việt" for "vi". */
  public static String getDisplayName(String language) {
    Locale locale = new Locale(language);
    return locale.getDisplayLanguage(locale);
  }

  public static void saveLanguage(Context context, String language) {
    AppPreferences.get(context).edit().putString(KEY_LANGUAGE, language).apply();
  }

  /** The saved language, or the device's when none was saved. */
  public static String getSavedLanguage(Context context) {
    // The fallback is only the language part of the locale, e.g. en for en_US.
    return AppPreferences.get(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
  }
}
