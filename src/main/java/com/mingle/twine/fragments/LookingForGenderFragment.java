/*
 * Offers the channel's looking-for genders as a single-choice list, checking the current value
 * when it equals one of the listed strings exactly.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class LookingForGenderFragment extends SelectionFragment {

  public static LookingForGenderFragment newInstance(String currentGender) {
    return create(new LookingForGenderFragment(), currentGender);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_looking_for_gender;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    addList(settings.getLookingForGenders(), false);
  }
}
