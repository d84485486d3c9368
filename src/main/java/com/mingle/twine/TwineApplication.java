/*
 * Exposes the running Application through a static getter and switches the app's language for both
 * Java's default locale and the app's resources.
 */
package com.mingle.twine;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class TwineApplication extends Application {

  private static TwineApplication instance;

  public static TwineApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Until the system runs onCreate, getInstance returns null, so static helpers such as
    // AppPreferences fail if called earlier.
    instance = this;
  }

  /**
   * Makes the language the default locale and the locale of the app's resources.
   */
  public void applyLanguage(String language) {
    Locale locale = new Locale(language);
    Locale.setDefault(locale);
    Resources resources = getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
