/*
 * Shows an invite screen with a message that includes the app name, a copy button and a close
 * button. The copy button puts the session user's invite link on the clipboard, and the close
 * button finishes the activity. onCreateContent inflates the layout, sets the exit slide, message
 * text and listeners, and then loads the user. For a guest the user stays null, so copying does
 * nothing and shows no toast.
 */
package com.mingle.twine.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.innovate.VietSocial.R;
import com.mingle.twine.databinding.InviteFriendBinding;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.User;

public class InviteFriendActivity extends BaseTwineActivity implements View.OnClickListener {

  /**
   * Stays null for guests, because loadCurrentUser returns before assigning it;
   * copyInviteLinkToClipboard checks for that null.
   */
  private User user;
  private InviteFriendBinding binding;

  /**
   * Copies the invite link and confirms with a toast. Nothing happens if the clipboard service is
   * unavailable or a guest has no user. The clip label reuses the confirmation string.
   */
  private void copyInviteLinkToClipboard() {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    if (clipboard != null && user != null) {
      ClipData clip = ClipData.newPlainText(getString(R.string.tw_copied_to_clipboard), user.getInviteLink());
      clipboard.setPrimaryClip(clip);

      Toast.makeText(this, getString(R.string.tw_copied_to_clipboard), Toast.LENGTH_LONG).show();
    }
  }

  private void setInviteMessage() {
    // The app name is passed as the format argument of the invite message string.
    binding.messageText.setText(getString(R.string.tw_invite_friends_message1, getString(R.string.tw_app_name)));
  }

  private void loadCurrentUser() {

    // Guests return early, so any previous value of user is kept; on a fresh activity that value
    // is null.
    if (UserSession.getInstance().isGuest()) {
      return;
    }

    user = UserSession.getInstance().getUser();
  }

  private void setClickListeners() {

    binding.copyButton.setOnClickListener(this);
    binding.closeButton.setOnClickListener(this);
  }

  private void setupExitTransition() {

    // Window transitions exist only from Lollipop on, so older devices close without the slide.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Slide slide = new Slide();
      slide.setDuration(1000);
      getWindow().setExitTransition(slide);
    }
  }

  // region Implemented Methods

  @Override
  public void onClick(View v) {
    if (v == binding.copyButton) {
      copyInviteLinkToClipboard();
    } else if (v == binding.closeButton) {
      // Calling finish only when not already finishing keeps repeated close taps from finishing
      // twice.
      if(!isFinishing()){
        finish();
      }
    }
  }
 // endregion

  // region Overrides

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {

    binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);

    setupExitTransition();
    setInviteMessage();
    setClickListeners();
    // The user is read last; clicks only run after onCreateContent returns, so the user is set
    // before any copy.
    loadCurrentUser();
  }
 // endregion
}
