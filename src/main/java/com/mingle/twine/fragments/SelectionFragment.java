/*
 * onCreateView rebuilds the lists from the session user each time and sets the host's toolbar
 * title. Subclasses' addLists call addList once per create argument, in the same order, since
 * addList picks its argument by how many lists exist so far. The host must be an
 * ItemsSelectionActivity.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Base of the pickers that ItemsSelectionActivity shows: one checkable list per group of choices,
 * taken from the signed-in user's channel settings. The current value of list n, or its values
 * for a multi-choice list, is argument n of create and shows checked. The choice is read back as
 * positional flags.
 */
public abstract class SelectionFragment extends Fragment {

  private static final String ARG_CURRENT = "current";

  /**
   * Lists in the order added; the index is both the argument index and getSelected's list number.
   */
  private final List<ListView> lists = new ArrayList<>();

  static <T extends SelectionFragment> T create(T fragment, Serializable... current) {
    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_CURRENT, current);
    fragment.setArguments(arguments);
    return fragment;
  }

  protected abstract int getTitle();

  /** Adds the fragment's lists, in the order of its create arguments. */
  protected abstract void addLists(ChannelSettings settings);

  protected String getLabel(Object item) {
    return item instanceof AvailableItem ? ((AvailableItem) item).getName() : String.valueOf(item);
  }

  protected void addList(List<?> items, boolean multipleChoice) {
    ListView listView = new ListView(requireContext());
    List<String> labels = new ArrayList<>();
    for (Object item : items) {
      labels.add(getLabel(item));
    }
    listView.setChoiceMode(multipleChoice ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
    listView.setAdapter(new ArrayAdapter<>(requireContext(), multipleChoice
        ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, labels));

    // Indexing by lists.size() before adding makes the nth addList call read argument n; a
    // fragment adding more lists than it got arguments throws ArrayIndexOutOfBoundsException.
    Object current = ((Serializable[]) requireArguments().getSerializable(ARG_CURRENT))[lists.size()];
    // A lone value is wrapped so both cases loop alike, e.g. "female" becomes a one-element set.
    Collection<?> checked = current instanceof Collection ? (Collection<?>) current : Collections.singleton(current);
    for (Object value : checked) {
      // Values are matched by label, not equality, so a String name finds its AvailableItem; null
      // or an unlisted value checks nothing.
      int position = value == null ? -1 : labels.indexOf(getLabel(value));
      if (position >= 0) {
        listView.setItemChecked(position, true);
      }
    }
    lists.add(listView);
  }

  /** One flag per item of list n, set where the item is checked. */
  protected boolean[] getSelected(int list) {
    ListView listView = lists.get(list);
    // Positions never checked are absent from the sparse array and read as false.
    SparseBooleanArray checked = listView.getCheckedItemPositions();
    boolean[] flags = new boolean[listView.getCount()];
    for (int i = 0; i < flags.length; i++) {
      flags[i] = checked.get(i);
    }
    return flags;
  }

  public boolean[] getSelected() {
    return getSelected(0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(requireContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    // Clearing before addLists keeps a recreated view from indexing arguments past the old lists.
    lists.clear();
    User user = UserSession.getInstance().getUser();
    // Without a user or settings no list is added, so getSelected(0) then throws
    // IndexOutOfBoundsException.
    if (user != null && user.getChannelSettings() != null) {
      addLists(user.getChannelSettings());
    }
    for (ListView listView : lists) {
      // Zero height with weight 1 gives the lists equal shares of the height.
      layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
    ((ItemsSelectionActivity) requireActivity()).setToolbarTitle(getString(getTitle()));
    return layout;
  }
}
