/*
 * Offers the channel's countries as a multiple-choice list, checking each country the caller
 * passed as current.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

public class CountriesFragment extends SelectionFragment {

  public static CountriesFragment newInstance(ArrayList<String> selectedCountries) {
    return create(new CountriesFragment(), selectedCountries);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_countries;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    // Without EXTRA_ALLOW_SELECT_ALL a last option, any country, follows the countries.
    List<String> items = new ArrayList<>(settings.getCountries());
    if (!requireActivity().getIntent().hasExtra(ItemsSelectionActivity.EXTRA_ALLOW_SELECT_ALL)) {
      items.add(getString(R.string.tw_any_country));
    }
    // Multiple choice, so the passed list may check several rows, e.g. VN and US; a current value
    // matching no label checks nothing.
    addList(items, true);
  }
}
