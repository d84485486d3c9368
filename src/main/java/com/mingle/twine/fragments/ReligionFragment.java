/*
 * Shows two single-choice lists, religions above seriousness levels, each checked by name from its
 * own create argument.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class ReligionFragment extends SelectionFragment {

  public static ReligionFragment newInstance(String selectedReligion, String selectedReligionSeriousness) {
    return create(new ReligionFragment(), selectedReligion, selectedReligionSeriousness);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_religion;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    // This order must match create's argument order: list 0 takes the religion, list 1 the
    // seriousness.
    addList(settings.getReligions(), false);
    addList(settings.getReligionSeriousness(), false);
  }

  public boolean[] getSelectedSeriousness() {
    return getSelected(1);
  }
}
