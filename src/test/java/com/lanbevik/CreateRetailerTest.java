/*
 * Drives the retailer form in a signed-in session: openWithCities waits for packages and states,
 * picks a state and waits for its cities, fill enters a valid form, and each test submits and
 * checks the toast and whether the screen finished. submitExpecting checks that one click added
 * exactly one toast with the given text, so each refusal it checks must be shown during the click
 * itself.
 */
package com.lanbevik;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanbevik.Activity.CreateRetailerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CreateRetailerTest extends AppTestCase {

    /** Opens the form once packages and states have loaded, with Karnataka and its cities chosen. */
    private static CreateRetailerActivity openWithCities() {
        CreateRetailerActivity screen = launch(CreateRetailerActivity.class);
        waitFor(() -> items(screen, R.id.packages) == 3 && items(screen, R.id.state) == 3);
        // Choosing the last of the three state entries is what fills the city list awaited next.
        select(screen.findViewById(R.id.state), 2);
        waitFor(() -> items(screen, R.id.city) == 3);
        assertEquals("[Select City, Bengaluru, Mysuru]",
                ((MaterialSpinner) screen.findViewById(R.id.city)).getItems().toString());
        return screen;
    }

    private static void fill(CreateRetailerActivity screen, String mobile) {
        type(screen, R.id.input_first_name, "Chitra");
        type(screen, R.id.input_last_name, "Nair");
        select(screen.findViewById(R.id.packages), 2);
        type(screen, R.id.input_address, "MG Road");
        // Index 1 is Bengaluru, the first city after the Select City placeholder.
        select(screen.findViewById(R.id.city), 1);
        type(screen, R.id.input_pincode, "560001");
        type(screen, R.id.input_email, "chitra@example.com");
        type(screen, R.id.input_mobile, mobile);
        type(screen, R.id.input_aadhar, "123412341234");
        type(screen, R.id.input_gst, "29ABCDE1234F1Z5");
        type(screen, R.id.input_password, "secret1");
        type(screen, R.id.input_confirm_password, "secret1");
        type(screen, R.id.input_trans_password, "4321");
    }

    private static void submitExpecting(CreateRetailerActivity screen, int message) {
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.submit).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullFormCreatesARetailerWhoCanSignIn() throws Exception {
        signedIn();
        CreateRetailerActivity screen = openWithCities();
        fill(screen, "9111111111");
        screen.findViewById(R.id.submit).performClick();
        waitFor(screen::isFinishing);
        // R9001 is the first ID that ApiServer's counter hands out, so this holds only if no
        // earlier call on that server took one.
        assertEquals("Retailer created with member ID R9001", ShadowToast.getTextOfLatestToast());
        // A Status of "0" from signing in with the new mobile and password shows that the retailer
        // was stored with them.
        assertEquals("0", signIn("9111111111", "secret1").getString("Status"));
    }

    @Test
    public void onlyTheFirstFailingFieldIsReportedAndNothingIsSent() {
        signedIn();
        CreateRetailerActivity screen = openWithCities();
        // With every field empty, only the first name is reported, so it is checked first.
        submitExpecting(screen, R.string.first_name_msg);
        fill(screen, "9111111111");
        ((MaterialSpinner) screen.findViewById(R.id.packages)).setSelectedIndex(0);
        type(screen, R.id.input_email, "not-an-email");
        // With the package back at index 0 and the email malformed, only the package message
        // appears, so the package is checked before the email.
        submitExpecting(screen, R.string.package_type_msg);
        select(screen.findViewById(R.id.packages), 1);
        submitExpecting(screen, R.string.email_vaild_id_msg);
        type(screen, R.id.input_email, "chitra@example.com");
        type(screen, R.id.input_mobile, "91111x1111");
        submitExpecting(screen, R.string.valid_mobile_no_msg);
        type(screen, R.id.input_mobile, "911111111");
        // Nine digits pass the digit check but fail the length rule.
        submitExpecting(screen, R.string.no_between_msg);
        type(screen, R.id.input_mobile, "9111111111");
        type(screen, R.id.input_password, "short");
        submitExpecting(screen, R.string.min_pass_msg);
        type(screen, R.id.input_password, "secret1");
        type(screen, R.id.input_confirm_password, "secret2");
        submitExpecting(screen, R.string.confirm_pass_not_msg);
        type(screen, R.id.input_confirm_password, "secret1");
        type(screen, R.id.input_trans_password, "432");
        submitExpecting(screen, R.string.min_trans_pass_msg);
        ((MaterialSpinner) screen.findViewById(R.id.city)).setSelectedIndex(0);
        type(screen, R.id.input_trans_password, "4321");
        // With only the city left at its placeholder, its message comes after all the password
        // checks, although fill sets the city before them.
        submitExpecting(screen, R.string.city_msg);
        settle();
        // After pending work runs, the screen is still open, so no refused submit finished it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTakenMobileIsRefusedAndTheFormStays() {
        signedIn();
        CreateRetailerActivity screen = openWithCities();
        fill(screen, "9000000002");
        screen.findViewById(R.id.submit).performClick();
        // The duplicate refusal comes back from the server, so the test waits for its toast rather
        // than counting toasts.
        waitFor(() -> "Mobile number 9000000002 is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
