/*
 * Holds the language screen's list and confirm button, looked up once in the inflated root.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.innovate.VietSocial.R;

/** Binding of layout activity_language_selection, as the data-binding compiler would generate it. */
public class LanguageSelectionBinding {

  public final ListView listView;
  public final Button confirmButton;

  /**
   * Ids missing from root leave the matching field null.
   */
  public LanguageSelectionBinding(View root) {
    listView = root.findViewById(R.id.listView);
    confirmButton = root.findViewById(R.id.confirmButton);
  }
}
