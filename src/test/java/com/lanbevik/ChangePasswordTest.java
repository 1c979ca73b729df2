package com.lanbevik;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanbevik.Activity.ChangePassword;
import com.lanbevik.Activity.HomeActivity;
import com.lanbevik.Activity.SocialLoginActivity;
import com.lanbevik.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChangePasswordTest extends AppTestCase {

    /**
     * Each call launches a new screen, so a second fill in the same test does not reuse the first
     * screen's fields.
     */
    private static ChangePassword fill(String oldPassword, String newPassword, String confirmPassword) {
        ChangePassword screen = launch(ChangePassword.class);
        type(screen, R.id.input_oldpassword, oldPassword);
        type(screen, R.id.input_newpass, newPassword);
        type(screen, R.id.input_confirmpass, confirmPassword);
        screen.findViewById(R.id.btn_changePass).performClick();
        return screen;
    }

    @Test
    public void changedPasswordReturnsToSignInWhereTheNewOneWorks() throws Exception {
        signedIn();
        ChangePassword screen = fill(PASSWORD, "fresh789", "fresh789");
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SocialLoginActivity.class.getName(), next.getComponent().getClassName());
        // The change must clear the stored session, leaving no user ID for automatic sign-in.
        assertNull(new PrefManager(screen).getUserDetails().get("userId"));
        assertEquals("1", signIn(USER, PASSWORD).getString("Status"));

        // The session was cleared, so this sign-in screen's onCreate finds no stored user ID and
        // waits for the typed credentials and the button.
        SocialLoginActivity login = launch(SocialLoginActivity.class);
        type(login, R.id.input_user_id, USER);
        type(login, R.id.input_password, "fresh789");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchedConfirmationChangesNothing() throws Exception {
        signedIn();
        ChangePassword screen = fill("guess", "fresh789", "fresh789");
        waitForSnackbar(screen, "Old password is wrong");
        assertFalse(screen.isFinishing());

        screen = fill(PASSWORD, "fresh789", "fresh780");
        waitForSnackbar(screen, "New Password and Confirm Password not match");
        settle();
        assertEquals("0", signIn(USER, PASSWORD).getString("Status"));
    }

    @Test
    public void offlineTheScreenSaysSoAndSendsNothing() throws Exception {
        signedIn();
        ChangePassword screen = launch(ChangePassword.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, isConnected returns false, and the broadcast has
        // ConnectivityReceiver pass that state to the screen's listener.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForSnackbar(screen, "Device Not ! Connected to Internet");

        type(screen, R.id.input_oldpassword, PASSWORD);
        type(screen, R.id.input_newpass, "fresh789");
        type(screen, R.id.input_confirmpass, "fresh789");
        screen.findViewById(R.id.btn_changePass).performClick();
        waitForSnackbar(screen, "Device Not ! Connected to Internet");
        settle();
        assertFalse(screen.isFinishing());
        assertEquals("0", signIn(USER, PASSWORD).getString("Status"));
    }
}
