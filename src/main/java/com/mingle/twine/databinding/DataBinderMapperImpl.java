/*
 * Picks a binding class by layout resource id and builds it over an inflated root view.
 */
package com.mingle.twine.databinding;

import android.view.View;

import com.innovate.VietSocial.R;

/** Maps each bound layout to its binding, as the data-binding compiler would generate it. */
public class DataBinderMapperImpl {

  public static Object getDataBinder(View root, int layoutId) {
    if (layoutId == R.layout.activity_invite_friend) {
      return new InviteFriendBinding(root);
    } else if (layoutId == R.layout.activity_items_selection) {
      return new ItemsSelectionBinding(root);
    } else if (layoutId == R.layout.activity_language_selection) {
      return new LanguageSelectionBinding(root);
    }
    // Any other layout id yields null, so callers must handle a missing binding.
    return null;
  }
}
