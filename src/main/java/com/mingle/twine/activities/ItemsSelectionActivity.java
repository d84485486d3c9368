/*
 * Hosts one selection fragment at a time, picked by an integer type extra, for gender, religion
 * with seriousness, looking-for gender, distance, countries, ethnicity or spoken languages. The
 * caller passes the current value under an EXTRA_CURRENT_* key. On back press, the flags of the
 * shown fragment are mapped by index onto the lists in the session user's channel settings, or
 * onto LanguageUtils.getLanguages for spoken languages. The result goes back under an EXTRA_NEW_*
 * key together with the original type. Every show* method replaces the same container, and
 * collectResult reads back whichever fragment is in it.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.innovate.VietSocial.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.fragments.CountriesFragment;
import com.mingle.twine.fragments.DistanceFragment;
import com.mingle.twine.fragments.EthnicityFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.ReligionFragment;
import com.mingle.twine.fragments.SpeakLanguagesFragment;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemsSelectionActivity extends BaseTwineActivity {

  // region Constants
  public static final String EXTRA_TYPE = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_TYPE";
  /**
   * Only the presence of this extra is checked, never its value, so a caller that adds it with
   * false still turns off the trailing any-country flag.
   */
  public static final String EXTRA_ALLOW_SELECT_ALL = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

  /**
   * Keys for the values passed in when the activity starts; each one is read only for its matching
   * type.
   */
  public static final String EXTRA_CURRENT_GENDER = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_GENDER";
  public static final String EXTRA_CURRENT_RELIGION = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";
  public static final String EXTRA_CURRENT_RELIGION_SERIOUSNESS = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
  public static final String EXTRA_CURRENT_LOOKING_FOR_GENDER = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
  public static final String EXTRA_CURRENT_LOOKING_FOR_DISTANCE = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
  public static final String EXTRA_CURRENT_LOOKING_FOR_COUNTRIES = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
  public static final String EXTRA_CURRENT_ETHNICITY = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";
  public static final String EXTRA_CURRENT_USER_SPEAK_LANGUAGES = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

  /**
   * Keys for the values returned in the result Intent; which ones are filled depends on the
   * fragment that is shown.
   */
  public static final String EXTRA_NEW_GENDER = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_GENDER";
  public static final String EXTRA_NEW_RELIGION = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";
  public static final String EXTRA_NEW_RELIGION_SERIOUSNESS = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
  public static final String EXTRA_NEW_LOOKING_FOR_GENDER = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";
  public static final String EXTRA_NEW_LOOKING_FOR_DISTANCE = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
  public static final String EXTRA_NEW_LOOKING_FOR_COUNTRIES = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
  public static final String EXTRA_NEW_ETHNICITY = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";
  public static final String EXTRA_NEW_USER_SPEAK_LANGUAGES = "com.innovate.VietSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";
 // endregion

  // region Variables

  private ItemsSelectionBinding binding;
  /**
   * Type codes handled: 0 gender, 1 religion, 2 looking-for gender, 4 distance, 5 countries, 6
   * ethnicity, 7 spoken languages; no fragment is added for any other value.
   */
  private int selectedType;
 // endregion

  // region Private Methods

  // Puts the selection of the currently shown fragment into the activity result.
  private void collectResult() {
    // The fragment is looked up in the container, so the result always follows the fragment
    // currently shown, not selectedType.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    User currentUser = UserSession.getInstance().getUser();

    // If there is no fragment, no user or no channel settings, setResult is never called and the
    // caller gets the activity's default canceled result.
    if (fragment != null && currentUser != null && currentUser.getChannelSettings() != null) {
      Intent intent = new Intent();
      ChannelSettings userSettings;
      boolean[] selectedFlags;

      // The type is echoed back so one result handler can tell which selection came back.
      intent.putExtra(EXTRA_TYPE, selectedType);

      userSettings = currentUser.getChannelSettings();

      // Single choice: the first set flag wins, and its index picks from getGenders; for example
      // flags [false, true, false] return getGenders().get(1). With no flag set, no result is set.
      if (fragment instanceof GenderFragment) {
        selectedFlags = ((GenderFragment) fragment).getSelected();
        for (int i = 0; i < selectedFlags.length; ++i) {
          if (selectedFlags[i] && userSettings != null) {
            intent.putExtra(EXTRA_NEW_GENDER, userSettings.getGenders().get(i));
            setResult(RESULT_OK, intent);
            return;
          }
        }
      } else if (fragment instanceof ReligionFragment) {
        // The religion loop uses break, not return, so the seriousness flags are still read; each
        // part sets RESULT_OK on its own, so either part can be returned without the other.
        ReligionFragment religionFragment = (ReligionFragment) fragment;
        selectedFlags = religionFragment.getSelected();
        for (int i = 0; i < selectedFlags.length; ++i) {
          if (selectedFlags[i]) {
            intent.putExtra(EXTRA_NEW_RELIGION, userSettings.getReligions().get(i).getName());
            setResult(RESULT_OK, intent);
            break;
          }
        }

        // Seriousness indexes getReligionSeriousness the same way religion indexes getReligions,
        // and each returns the item's name rather than the item.
        selectedFlags = religionFragment.getSelectedSeriousness();
        for (int i = 0; i < selectedFlags.length; ++i) {
          if (selectedFlags[i]) {
            intent.putExtra(EXTRA_NEW_RELIGION_SERIOUSNESS, userSettings.getReligionSeriousness().get(i).getName());
            setResult(RESULT_OK, intent);
            return;
          }
        }
      } else if (fragment instanceof LookingForGenderFragment) {
        selectedFlags = ((LookingForGenderFragment) fragment).getSelected();
        for (int i = 0; i < selectedFlags.length; ++i) {
          if (selectedFlags[i] && userSettings != null) {
            intent.putExtra(EXTRA_NEW_LOOKING_FOR_GENDER, userSettings.getLookingForGenders().get(i));
            setResult(RESULT_OK, intent);
            return;
          }
        }
      } else if (fragment instanceof DistanceFragment) {
        // The last distance flag is the no-limit option and has no entry in getDistances. For
        // example, with four flags, [false, false, true, false] returns getDistances().get(2), and
        // [false, false, false, true] returns null.
        selectedFlags = ((DistanceFragment) fragment).getSelected();
        if (selectedFlags[selectedFlags.length - 1] == false) {
            for (int i = 0; i < (selectedFlags.length - 1); ++i) {
                if (selectedFlags[i]) {
                    intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, userSettings.getDistances().get(i));
                    setResult(RESULT_OK, intent);
                    return;
                }
            }
        } else {
            // The cast selects the String overload of putExtra, so the key is present with a null
            // value and the caller can tell "no limit" from no result.
            intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (String)null);
            setResult(RESULT_OK, intent);
        }
      } else if (fragment instanceof CountriesFragment) {
        selectedFlags = ((CountriesFragment) fragment).getSelected();
        // The list is put in the result even when nothing is selected, so an empty list is a valid
        // RESULT_OK answer.
        ArrayList<String> countriesList = new ArrayList<>();

        // Without EXTRA_ALLOW_SELECT_ALL the last flag is an extra option, any country, and is never
        // mapped to a country. Countries are collected only while it is not set, as distance does.
        // With the extra, every flag maps to a country.
        if (this.getIntent() != null && !this.getIntent().hasExtra(EXTRA_ALLOW_SELECT_ALL)) {
          if (!selectedFlags[selectedFlags.length - 1]) {
            for (int i = 0; i < (selectedFlags.length - 1); ++i) {
              if (selectedFlags[i]) {
                countriesList.add(userSettings.getCountries().get(i));
              }
            }
          }
        } else {
          if (selectedFlags.length > 0) {
            for (int i = 0; i < selectedFlags.length; ++i) {
              if (selectedFlags[i]) {
                countriesList.add(userSettings.getCountries().get(i));
              }
            }
          }
        }


        // Unlike the single-choice branches, countries always set RESULT_OK once this branch is
        // reached.
        intent.putExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES, countriesList);
        setResult(RESULT_OK, intent);
      } else if (fragment instanceof EthnicityFragment) {
          // Ethnicity is single choice too: the first set flag picks the name from getEthnicities,
          // and break ends the search.
          selectedFlags = ((EthnicityFragment) fragment).getSelected();
          List<AvailableItem> lstEthnicity = userSettings.getEthnicities();
          for (int i = 0; i < selectedFlags.length; ++i) {
              if (selectedFlags[i]) {
                intent.putExtra(EXTRA_NEW_ETHNICITY, lstEthnicity.get(i).getName());
                setResult(RESULT_OK, intent);
                break;
              }
          }
      } else if (fragment instanceof SpeakLanguagesFragment) {
          selectedFlags = ((SpeakLanguagesFragment) fragment).getSelected();
          // Flags are aligned by index with LanguageUtils.getLanguages, not with channel settings,
          // so this branch works without any per-user list.
          String[] languages = LanguageUtils.getLanguages();
          ArrayList<String> userSpeakLanguage = new ArrayList<>();
          // All set flags are collected, so several spoken languages can be returned, or an empty
          // list.
          for (int i = 0; i < selectedFlags.length; i++) {
              if (selectedFlags[i]) {
                  userSpeakLanguage.add(languages[i]);
              }
          }
          intent.putExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES, userSpeakLanguage);
          setResult(RESULT_OK, intent);
      }
    }
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbarInclude.toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The built-in title is hidden because the title is shown in the toolbar's own text view
      // through setToolbarTitle.
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  private void setupEnterTransition() {
    // The enter slide is only set from Lollipop on, where window transitions exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Slide slide = new Slide();
      slide.setDuration(1000);
      getWindow().setEnterTransition(slide);
    }
  }
 // endregion

  // region Public Methods

  public void showEthnicityFragment(String ethnicityType) {
      EthnicityFragment ethnicityFragment = EthnicityFragment.newInstance(ethnicityType);
      // commitAllowingStateLoss lets the replace go through even after state is saved, at the cost
      // of the change possibly being lost on restore; every show* method commits this way.
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.layoutContent, ethnicityFragment)
              .commitAllowingStateLoss();
  }

  public void showSpeakLanguagesFragment(ArrayList<String> userSpeakLanguages) {
      SpeakLanguagesFragment speakLanguagesFragment = SpeakLanguagesFragment.newInstance(userSpeakLanguages);
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.layoutContent, speakLanguagesFragment)
              .commitAllowingStateLoss();
  }

  public void showCountriesFragment(ArrayList<String> selectedCountries) {
        CountriesFragment countriesFragment = CountriesFragment.newInstance(selectedCountries);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, countriesFragment)
                .commitAllowingStateLoss();
  }

  /**
   * The boxed Integer receives the primitive read by getInt in onCreateContent, so it is 0 when no
   * distance extra was passed.
   */
  public void showDistanceFragment(Integer distance) {
        DistanceFragment distanceFragment = DistanceFragment.newInstance(distance);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, distanceFragment)
                .commitAllowingStateLoss();
  }

  public void showLookingForGenderFragment(String currentGender) {
        LookingForGenderFragment lookingForGenderFragment = LookingForGenderFragment.newInstance(currentGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, lookingForGenderFragment)
                .commitAllowingStateLoss();
  }

  public void showGenderFragment(String selectedGender) {
      GenderFragment genderFragment = GenderFragment.newInstance(selectedGender);
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.layoutContent, genderFragment)
              .commitAllowingStateLoss();
  }

  public void showReligionFragment(String selectedReligion, String selectedReligionSeriousness) {
        ReligionFragment religionFragment = ReligionFragment.newInstance(selectedReligion, selectedReligionSeriousness);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, religionFragment)
                .commitAllowingStateLoss();
  }

  public void setToolbarTitle(String title) {
    binding.toolbarInclude.toolbarTitle.setText(title);
  }
 // endregion

  // region Base Methods

  @Override
  public void onBackPressed() {
    // collectResult must run before super, because the back press finishes the activity and a
    // result set after finish is not delivered.
    collectResult();
    super.onBackPressed();
  }
 // endregion

  // region Overrides

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);

    setupToolbar();
    setupEnterTransition();

    // With no extras at all, no fragment is shown and selectedType stays 0.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Bundle.getInt returns 0 for a missing key, so extras without EXTRA_TYPE open the gender
      // screen.
      selectedType = extras.getInt(EXTRA_TYPE);
      if (selectedType == 0) {
        showGenderFragment(extras.getString(EXTRA_CURRENT_GENDER));
      } else if (selectedType == 1) {
        showReligionFragment(extras.getString(EXTRA_CURRENT_RELIGION), extras.getString(EXTRA_CURRENT_RELIGION_SERIOUSNESS));
      } else if (selectedType == 2) {
          showLookingForGenderFragment(extras.getString(EXTRA_CURRENT_LOOKING_FOR_GENDER));
      } else if (selectedType == 4) {
          showDistanceFragment(extras.getInt(EXTRA_CURRENT_LOOKING_FOR_DISTANCE));
        } else if (selectedType == 5) {
          showCountriesFragment(extras.getStringArrayList(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES));
      } else if (selectedType == 6) {
          showEthnicityFragment(extras.getString(EXTRA_CURRENT_ETHNICITY));
      } else if (selectedType == 7) {
          showSpeakLanguagesFragment(extras.getStringArrayList(EXTRA_CURRENT_USER_SPEAK_LANGUAGES));
      }
    }
  }
 // endregion
}
