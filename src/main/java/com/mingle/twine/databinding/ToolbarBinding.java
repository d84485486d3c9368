/*
 * Exposes a toolbar and the title text inside it.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.innovate.VietSocial.R;

/**
 * Binding of layout tw_toolbar, as the data-binding compiler would generate it. The root is the
 * toolbar; an include's id replaces its own.
 */
public class ToolbarBinding {

  public final Toolbar toolbar;
  public final TextView toolbarTitle;

  public ToolbarBinding(View root) {
    // Root must itself be the Toolbar; any other view throws ClassCastException here.
    toolbar = (Toolbar) root;
    toolbarTitle = root.findViewById(R.id.toolbarTitle);
  }
}
