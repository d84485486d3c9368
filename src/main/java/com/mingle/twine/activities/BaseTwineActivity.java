/*
 * Gives each screen a content hook called right after AppCompat's onCreate, and one loading dialog
 * at a time.
 */
package com.mingle.twine.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: each builds its content in onCreateContent and may show a loading
 * indicator while it waits for the server.
 */
public abstract class BaseTwineActivity extends AppCompatActivity {

  private ProgressDialog loadingDialog;

  protected abstract void onCreateContent(Bundle savedInstanceState);

  protected boolean isStartedFromSet() {
    return false;
  }

  protected void showLoading(boolean cancelable) {
    // Dismissing first keeps at most one dialog alive, so a second call never leaves an earlier
    // one showing without a reference.
    hideLoading();
    // No title or message, with an indeterminate spinner.
    loadingDialog = ProgressDialog.show(this, null, null, true, cancelable);
  }

  protected void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreateContent(savedInstanceState);
  }
}
