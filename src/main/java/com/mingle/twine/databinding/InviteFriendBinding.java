/*
 * Holds the invite screen's message text and its copy and close buttons, found once in the root
 * view.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.innovate.VietSocial.R;

/** Binding of layout activity_invite_friend, as the data-binding compiler would generate it. */
public class InviteFriendBinding {

  public final TextView messageText;
  public final Button copyButton;
  public final Button closeButton;

  /**
   * A view missing from root leaves its field null.
   */
  public InviteFriendBinding(View root) {
    messageText = root.findViewById(R.id.messageText);
    copyButton = root.findViewById(R.id.copyButton);
    closeButton = root.findViewById(R.id.closeButton);
  }
}
