/*
 * Offers the channel's genders as a single-choice list, with the current gender checked when it
 * equals one of the listed strings.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class GenderFragment extends SelectionFragment {

  public static GenderFragment newInstance(String currentGender) {
    return create(new GenderFragment(), currentGender);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_gender;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    addList(settings.getGenders(), false);
  }
}
