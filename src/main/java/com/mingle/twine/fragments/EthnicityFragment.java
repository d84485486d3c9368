/*
 * Offers the channel's ethnicities as a single-choice list, checking the one whose name matches
 * the ethnicity type passed in.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class EthnicityFragment extends SelectionFragment {

  public static EthnicityFragment newInstance(String ethnicityType) {
    return create(new EthnicityFragment(), ethnicityType);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_ethnicity;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    addList(settings.getEthnicities(), false);
  }
}
