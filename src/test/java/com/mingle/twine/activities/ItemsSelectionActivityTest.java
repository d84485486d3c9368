/*
 * Drives ItemsSelectionActivity for each picker type: opens it with a type and current value,
 * checks which row shows checked, taps another row, presses back and reads the result extras. A
 * fixed user with known channel settings is signed in before each test and signed out after.
 */
package com.mingle.twine.activities;

import static com.mingle.twine.activities.ItemsSelectionActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.innovate.VietSocial.R;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {

  private ItemsSelectionActivity activity;

  @Before
  public void signIn() {
    // Rows follow the JSON order, e.g. genders male 0 and female 1, distances 10, 50 and 100 at
    // rows 0 to 2.
    UserSession.getInstance().setUser(new Gson().fromJson("{id:1,channelSettings:{"
        + "genders:['male','female'],lookingForGenders:['male','female','both'],countries:['VN','US','FR'],"
        + "distances:[10,50,100],religions:[{name:'Buddhism'},{name:'Christianity'}],"
        + "religionSeriousness:[{name:'Not serious'},{name:'Very serious'}],"
        + "ethnicities:[{name:'Kinh'},{name:'Hoa'}]}}", User.class));
  }

  @After
  public void signOut() {
    UserSession.getInstance().setUser(null);
  }

  private void open(int type, String currentKey, Serializable current) {
    open(new Intent().putExtra(EXTRA_TYPE, type).putExtra(currentKey, current));
  }

  private void open(Intent intent) {
    activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
    // Runs posted main-thread work before any assertion looks at the lists.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private ListView list(int index) {
    // The content view's first child holds the lists, one child per list in the order they were
    // added.
    return (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.layoutContent)).getChildAt(0)).getChildAt(index);
  }

  /** Checks that the current value shows checked, then taps another item. */
  private void pick(int list, int checkedPosition, int tappedPosition) {
    assertTrue(list(list).isItemChecked(checkedPosition));
    // A null row view is passed; the position drives the check change.
    list(list).performItemClick(null, tappedPosition, tappedPosition);
  }

  private Intent back() {
    activity.onBackPressed();
    // Back must return RESULT_OK, so leaving by back confirms the pick.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent();
  }

  @Test
  public void gender() {
    // Type 0 is gender; female is row 1, and tapping row 0 returns male.
    open(0, EXTRA_CURRENT_GENDER, "female");
    assertEquals("Gender", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    pick(0, 1, 0);
    assertEquals("male", back().getStringExtra(EXTRA_NEW_GENDER));
  }

  @Test
  public void religionAndSeriousness() {
    // Type 1 fills two lists: Christianity checks religion row 1 and Not serious checks
    // seriousness row 0.
    open(new Intent().putExtra(EXTRA_TYPE, 1).putExtra(EXTRA_CURRENT_RELIGION, "Christianity")
        .putExtra(EXTRA_CURRENT_RELIGION_SERIOUSNESS, "Not serious"));
    pick(0, 1, 0);
    pick(1, 0, 1);
    Intent result = back();
    assertEquals("Buddhism", result.getStringExtra(EXTRA_NEW_RELIGION));
    assertEquals("Very serious", result.getStringExtra(EXTRA_NEW_RELIGION_SERIOUSNESS));
  }

  @Test
  public void lookingForGender() {
    open(2, EXTRA_CURRENT_LOOKING_FOR_GENDER, "both");
    // Both sits at row 2; tapping row 1 picks female.
    pick(0, 2, 1);
    assertEquals("female", back().getStringExtra(EXTRA_NEW_LOOKING_FOR_GENDER));
  }

  @Test
  public void distanceAndAnyDistance() {
    // 50 sits at row 1; tapping row 2 returns 100 as an Integer.
    open(4, EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50);
    pick(0, 1, 2);
    assertEquals(100, back().getSerializableExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));

    open(4, EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50);
    // Row 3 is the added any-distance row; the extra exists but holds null.
    pick(0, 1, 3);
    Intent result = back();
    assertTrue(result.hasExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
    assertNull(result.getExtras().get(EXTRA_NEW_LOOKING_FOR_DISTANCE));
  }

  @Test
  public void countriesWithAnyCountryOption() {
    open(5, EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, new ArrayList<>(Arrays.asList("US")));
    // Three countries plus the any-country row.
    assertEquals(4, list(0).getCount());
    // Multiple choice keeps US checked while tapping VN adds it, so the result lists both in row
    // order.
    pick(0, 1, 0);
    assertEquals(Arrays.asList("VN", "US"), back().getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
  }

  @Test
  public void countriesAllowingSelectAll() {
    open(new Intent().putExtra(EXTRA_TYPE, 5).putExtra(EXTRA_ALLOW_SELECT_ALL, true)
        .putExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, new ArrayList<>(Arrays.asList("FR"))));
    // With EXTRA_ALLOW_SELECT_ALL no any-country row is added, leaving three.
    assertEquals(3, list(0).getCount());
    // FR is row 2; adding VN gives VN then FR.
    pick(0, 2, 0);
    assertEquals(Arrays.asList("VN", "FR"), back().getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
  }

  @Test
  public void ethnicity() {
    // Type 6: Hoa is row 1 by name, and tapping row 0 returns Kinh.
    open(6, EXTRA_CURRENT_ETHNICITY, "Hoa");
    pick(0, 1, 0);
    assertEquals("Kinh", back().getStringExtra(EXTRA_NEW_ETHNICITY));
  }

  @Test
  public void speakLanguages() {
    open(7, EXTRA_CURRENT_USER_SPEAK_LANGUAGES, new ArrayList<>(Arrays.asList("vi")));
    // Codes run en, vi, fr, so vi is row 1 and tapping row 2 adds fr.
    pick(0, 1, 2);
    assertEquals(Arrays.asList("vi", "fr"), back().getStringArrayListExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES));
  }
}
