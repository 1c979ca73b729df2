/*
 * Covers the login screen. Valid credentials finish it, start home and store the user, the wallet
 * amount and the logo URL. Missing fields get inline errors, a wrong password gets a snackbar with
 * nothing stored, and a stored session skips the form. The first test also clicks each home
 * button, checks the screen it starts and launches that screen.
 */
package com.lanbevik;

import android.content.Intent;
import android.widget.TextView;

import com.lanbevik.Activity.AddMoneyInWallet;
import com.lanbevik.Activity.ApproveFundRequestActivity;
import com.lanbevik.Activity.ChangePassword;
import com.lanbevik.Activity.CreateRetailerActivity;
import com.lanbevik.Activity.DownlineRechargeHistory;
import com.lanbevik.Activity.FundTransferDetailActivity;
import com.lanbevik.Activity.HomeActivity;
import com.lanbevik.Activity.IncomeActivity;
import com.lanbevik.Activity.SocialLoginActivity;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {

    @Test
    public void signInOpensHomeWhoseButtonsOpenEveryScreen() {
        SocialLoginActivity login = launch(SocialLoginActivity.class);
        type(login, R.id.input_user_id, USER);
        type(login, R.id.input_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        ShadowActivity shadow = shadowOf(login);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The wallet amount lives in a static field of AppController, filled from the sign-in
        // reply.
        assertEquals("50000.00", AppController.walletAmount);
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        HashMap<String, String> user = prefManager.getUserDetails();
        assertEquals(USER, user.get("userId"));
        assertEquals(PASSWORD, user.get("password"));
        // ApiServer builds the logo URL from the Host header of the request, so it carries the
        // server's local port.
        assertEquals("http://127.0.0.1:" + server.port() + "/logo.png", prefManager.getKeyComLogo());

        HomeActivity home = launch(HomeActivity.class);
        // buttons and screens are parallel arrays: the button at each index must start the screen
        // at the same index.
        int[] buttons = {R.id.btn_add_money, R.id.btn_approve_fund_request, R.id.btn_change_password,
                R.id.btn_create_retailer, R.id.btn_downline_recharge_history, R.id.btn_fund_transfer_detail, R.id.btn_income};
        Class<?>[] screens = {AddMoneyInWallet.class, ApproveFundRequestActivity.class, ChangePassword.class,
                CreateRetailerActivity.class, DownlineRechargeHistory.class, FundTransferDetailActivity.class, IncomeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Launching the screen itself checks that it opens in the signed-in session without
            // throwing.
            launch(screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        SocialLoginActivity login = launch(SocialLoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        // The empty user ID is reported first, as an inline error, and the password only once the
        // user ID is filled.
        assertEquals("Enter User ID", ((TextView) login.findViewById(R.id.input_user_id)).getError().toString());
        type(login, R.id.input_user_id, USER);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Password", ((TextView) login.findViewById(R.id.input_password)).getError().toString());

        type(login, R.id.input_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(login, "Invalid User ID or Password");
        // No started activity and no stored userId show that the refused sign-in neither moves on
        // nor saves the session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new PrefManager(login).getUserDetails().get("userId"));
    }

    @Test
    public void aStoredSessionGoesStraightHome() {
        signedIn();
        // Zeroing the wallet amount first proves that the later 50000.00 comes from a new sign-in
        // with the stored session.
        AppController.walletAmount = "0";
        SocialLoginActivity login = launch(SocialLoginActivity.class);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("50000.00", AppController.walletAmount);
    }
}
