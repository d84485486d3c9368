/*
 * Returns the platform's ANDROID_ID setting through one shared instance, read through the given
 * context's content resolver.
 */
package com.mingle.twine.managers;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {

  private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

  public static DeviceIdProvider getInstance() {
    return INSTANCE;
  }

  public String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
