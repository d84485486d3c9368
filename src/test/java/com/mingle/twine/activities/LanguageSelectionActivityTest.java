/*
 * Runs the language screen against a local API server started as a separate Java process. Without
 * a user the choice is saved and applied at once; with one it is saved only after the server
 * returns the updated user, and a failed request saves nothing.
 */
package com.mingle.twine.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.innovate.VietSocial.R;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Runs against the stand-in API server, stubs/ApiServer.java. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

  private static Process server;
  private static BufferedReader serverOutput;
  private static String serverUrl;

  private LanguageSelectionActivity activity;

  @BeforeClass
  public static void startServer() throws Exception {
    // Starts the server with the same Java runtime that runs the tests.
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // Merging stderr into stdout lets one reader see both the startup line and later request
    // lines.
    server = new ProcessBuilder(java, "stubs/ApiServer.java", "0").redirectErrorStream(true).start();
    serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
    String line = serverOutput.readLine();
    // The first output line is expected to end with the server's base URL, which starts at "http".
    serverUrl = line.substring(line.indexOf("http"));
  }

  @AfterClass
  public static void stopServer() {
    server.destroy();
  }

  @After
  public void signOut() {
    UserSession.getInstance().setUser(null);
    // Clearing the property sends later tests back to ServerConfig.apiUrl.
    System.clearProperty("twine.api.url");
  }

  /** Opens the screen, which checks the saved language, and taps Vietnamese. */
  private void pickVietnamese() {
    activity = Robolectric.setupActivity(LanguageSelectionActivity.class);
    shadowOf(getMainLooper()).idle();
    ListView listView = activity.findViewById(R.id.listView);
    // With nothing saved the device language is used; row 0 being checked presumes that language
    // is en.
    assertTrue(listView.isItemChecked(0));
    int position = Arrays.asList(LanguageUtils.getLanguages()).indexOf("vi");
    listView.performItemClick(null, position, position);
    assertTrue(listView.isItemChecked(position));
    assertFalse(listView.isItemChecked(0));
  }

  private void signIn() {
    UserSession.getInstance().setUser(new Gson().fromJson("{id:7,language:'en'}", User.class));
    // Sets ANDROID_ID so the update is expected to carry device-7.
    Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
  }

  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // At most 200 rounds of 50 ms, about ten seconds, draining the main looper so the answer
    // delivered on the main thread can arrive.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void withoutUserSavesAndAppliesAtOnce() {
    pickVietnamese();
    activity.findViewById(R.id.confirmButton).performClick();

    assertEquals("vi", LanguageUtils.getSavedLanguage(activity));
    // Without a user the default locale changes at once, with no request.
    assertEquals("vi", Locale.getDefault().getLanguage());
  }

  @Test
  public void withUserSavesOnlyAfterServerAccepts() throws Exception {
    pickVietnamese();
    signIn();
    // Kept to detect the replacement user that updateUser's doOnNext sets.
    User signedIn = UserSession.getInstance().getUser();
    System.setProperty("twine.api.url", serverUrl);
    activity.findViewById(R.id.confirmButton).performClick();
    // While the request is pending a dialog shows and en stays saved.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("en", LanguageUtils.getSavedLanguage(activity));

    idleUntil(() -> UserSession.getInstance().getUser() != signedIn);
    // The server echoes each request line, showing the PUT went to /users/7.
    assertEquals("PUT /users/7 HTTP/1.1", serverOutput.readLine());
    JsonObject answer = new Gson().toJsonTree(UserSession.getInstance().getUser()).getAsJsonObject();
    // The session now holds the server's reply, which carries back the sent language and device
    // id.
    assertEquals("vi", answer.get("language").getAsString());
    assertEquals("device-7", answer.get("deviceId").getAsString());
    assertEquals("vi", LanguageUtils.getSavedLanguage(activity));
    // The application resources' locale changes too, not only the default locale.
    assertEquals("vi", activity.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
  }

  @Test
  public void withUserSavesNothingOnServerError() throws Exception {
    pickVietnamese();
    signIn();
    // A prefixed path that the server is expected to reject.
    System.setProperty("twine.api.url", serverUrl + "/missing");
    activity.findViewById(R.id.confirmButton).performClick();

    // The dialog closing marks the end of the failed request.
    idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals("PUT /missing/users/7 HTTP/1.1", serverOutput.readLine());
    assertEquals("en", LanguageUtils.getSavedLanguage(activity));
  }
}
