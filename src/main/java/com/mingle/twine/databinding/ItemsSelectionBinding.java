/*
 * Wraps the picker screen's included toolbar.
 */
package com.mingle.twine.databinding;

import android.view.View;

import com.innovate.VietSocial.R;

/** Binding of layout activity_items_selection, as the data-binding compiler would generate it. */
public class ItemsSelectionBinding {

  public final ToolbarBinding toolbarInclude;

  public ItemsSelectionBinding(View root) {
    // The include's own view is passed as root, so ToolbarBinding casts it to Toolbar.
    toolbarInclude = new ToolbarBinding(root.findViewById(R.id.toolbarInclude));
  }
}
