package com.lanbevik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanbevik.Activity.AddMoneyInWallet;
import com.lanbevik.Controller.AppController;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddMoneyInWalletTest extends AppTestCase {

    @Test
    public void aTopUpReachesThePaymentGatewayWhichAnswersUnpaid() throws Exception {
        signedIn();
        // walletAmount is static, so it is set before launch for the screen to show it when
        // created.
        AppController.walletAmount = "50000.00";
        AddMoneyInWallet screen = launch(AddMoneyInWallet.class);
        assertEquals("50000.00", text(screen, R.id.walletAmount).toString());
        type(screen, R.id.input_amount, "250");
        screen.findViewById(R.id.addMoneyInWallet).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog gateway = ShadowAlertDialog.getLatestAlertDialog();
        String handed = shadowOf(gateway).getMessage().toString();
        // matches() requires the whole message to fit the pattern; group 1 captures the ID, "ATM"
        // followed by digits, which the toast check below reuses.
        Matcher id = Pattern.compile("Amount: 250\\.00\nTransaction ID: (ATM\\d+)\nNot paid").matcher(handed);
        assertTrue(handed, id.matches());
        gateway.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ("Payment not completed: " + id.group(1)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50000.00", signIn(USER, PASSWORD).getString("WalletAmount"));
    }

    @Test
    public void anEmptyOrNonPositiveAmountIsRefused() {
        signedIn();
        AddMoneyInWallet screen = launch(AddMoneyInWallet.class);
        screen.findViewById(R.id.addMoneyInWallet).performClick();
        assertEquals("Enter Amount", ((TextView) screen.findViewById(R.id.input_amount)).getError().toString());

        type(screen, R.id.input_amount, "-5");
        screen.findViewById(R.id.addMoneyInWallet).performClick();
        waitForSnackbar(screen, "Amount must be a positive number");
        // No alert dialog means neither refused amount reached the gateway step.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
