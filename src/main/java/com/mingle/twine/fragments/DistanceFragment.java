/*
 * Offers the channel's distances plus an any-distance row as a single-choice list.
 */
package com.mingle.twine.fragments;

import com.innovate.VietSocial.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

public class DistanceFragment extends SelectionFragment {

  public static DistanceFragment newInstance(Integer distance) {
    return create(new DistanceFragment(), distance);
  }

  @Override
  protected int getTitle() {
    return R.string.tw_distance;
  }

  @Override
  protected void addLists(ChannelSettings settings) {
    // The last option, any distance, comes back as a null distance.
    List<Object> items = new ArrayList<>(settings.getDistances());
    items.add(getString(R.string.tw_any_distance));
    addList(items, false);
  }

  @Override
  protected String getLabel(Object item) {
    // Integers use the tw_distance_km format and other items the base label; the current distance
    // is labelled the same way, so a current 50 finds the row that 50 from settings made.
    return item instanceof Integer ? getString(R.string.tw_distance_km, item) : super.getLabel(item);
  }
}
