/*
 * Checks the invite screen with Robolectric: a signed-in user's link goes to the clipboard with a
 * toast and close finishes the screen, while a guest's copy puts nothing on the clipboard.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.innovate.VietSocial.R;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

  @After
  public void signOut() {
    // The session is a process-wide singleton, so clearing it keeps a user from leaking into the
    // next test.
    UserSession.getInstance().setUser(null);
  }

  @Test
  public void showsMessageCopiesInviteLinkAndCloses() {
    // Gson's lenient parsing accepts the unquoted names and single quotes; only id and invite link
    // are set.
    UserSession.getInstance().setUser(new Gson().fromJson("{id:1,inviteLink:'https://invite.example/u1'}", User.class));
    InviteFriendActivity activity = Robolectric.setupActivity(InviteFriendActivity.class);

    // The message text must be filled from resources, checked by one expected word.
    assertTrue(((TextView) activity.findViewById(R.id.messageText)).getText().toString().contains("VietSocial"));

    activity.findViewById(R.id.copyButton).performClick();
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://invite.example/u1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Invite link copied to clipboard", ShadowToast.getTextOfLatestToast());

    activity.findViewById(R.id.closeButton).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void guestCopyLeavesClipboardEmpty() {
    // No user is set here, so the activity starts as a guest.
    InviteFriendActivity activity = Robolectric.setupActivity(InviteFriendActivity.class);

    activity.findViewById(R.id.copyButton).performClick();
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertFalse(clipboard.hasPrimaryClip());
  }
}
