/*
 * Lists the app's fixed language codes as multiple choice, labelled by each language's own name
 * and checked from the user's spoken codes.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SpeakLanguagesFragment extends SelectionFragment {

  public static SpeakLanguagesFragment newInstance(ArrayList<String> userSpeakLanguages) {
    return create(new SpeakLanguagesFragment(), userSpeakLanguages);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_speak_languages;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    addList(Arrays.asList(LanguageUtils.getLanguages()), true);
  }

  @Override
  protected String getLabel(Object item) {
    // Current values are codes too, so "vi" gets the same label as its row; a non-String item
    // throws ClassCastException.
    return LanguageUtils.getDisplayName((String) item);
  }
}
