package com.lanbevik;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanbevik.Activity.ApproveFundRequestActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;

/** A tall screen, so that every pending request has its row laid out. */
@Config(qualifiers = "h2000dp")
public class ApproveFundRequestTest extends AppTestCase {

    /**
     * Today's date in dd/MM/yyyy is used as both ends of the transfer query, so only transfers
     * dated today are returned.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    private static RecyclerView list(ApproveFundRequestActivity screen) {
        return screen.findViewById(R.id.rv_approval_list);
    }

    /**
     * Only child views that are laid out are searched, which is why the class asks for a tall
     * screen; an AssertionError follows when no row carries the ID.
     */
    private static TextView row(ApproveFundRequestActivity screen, String fundRequestId, int view) {
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.fundRequestID)).getText().toString().equals(fundRequestId)) {
                return list.getChildAt(i).findViewById(view);
            }
        }
        throw new AssertionError("no row for fund request " + fundRequestId);
    }

    private static void waitForRows(ApproveFundRequestActivity screen, int rows) {
        // The null check covers the time before the first reply sets an adapter; requiring both
        // counts also waits for the RecyclerView to lay out that many rows.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == rows
                && list(screen).getChildCount() == rows);
    }

    private JSONArray transfers(String memberId) throws Exception {
        return call("{\"MethodName\":\"getfundrecord\",\"UserID\":\"" + USER + "\",\"Password\":\"" + PASSWORD
                + "\",\"DateFrom\":\"" + TODAY + "\",\"DateTo\":\"" + TODAY + "\",\"RetailerID\":\"" + memberId + "\"}").getJSONArray("Data");
    }

    @Test
    public void acceptingMovesTheFundsAndRejectingDropsTheRequest() throws Exception {
        signedIn();
        ApproveFundRequestActivity screen = launch(ApproveFundRequestActivity.class);
        waitForRows(screen, 3);
        assertEquals("Bina Telecom", row(screen, "302", R.id.member_name).getText().toString());
        assertEquals("5000.00", row(screen, "302", R.id.amount).getText().toString());

        row(screen, "302", R.id.accept).performClick();
        waitForRows(screen, 2);
        assertEquals("Fund request 302 approved", ShadowToast.getTextOfLatestToast());
        // Traced: the member's previous balance 800.00 plus the approved 5000.00 gives the balance
        // 5800.00.
        JSONObject transfer = transfers("R2002").getJSONObject(0);
        assertEquals("5000.00", transfer.getString("amount"));
        assertEquals("800.00", transfer.getString("previousbal"));
        assertEquals("5800.00", transfer.getString("balance"));

        row(screen, "301", R.id.reject).performClick();
        waitForRows(screen, 1);
        assertEquals("Fund request 301 rejected", ShadowToast.getTextOfLatestToast());
        // A rejection creates no transfer for the requesting member.
        assertEquals(0, transfers("R2001").length());
        JSONArray pending = call("{\"MethodName\":\"getfundrequest\",\"UserID\":\"" + USER + "\",\"Password\":\"" + PASSWORD + "\"}")
                .getJSONArray("Data");
        assertEquals(1, pending.length());
        assertEquals("303", pending.getJSONObject(0).getString("FundRequestID"));
    }

    @Test
    public void aRequestDecidedElsewhereIsRefusedAndKeepsItsRow() throws Exception {
        signedIn();
        ApproveFundRequestActivity screen = launch(ApproveFundRequestActivity.class);
        waitForRows(screen, 3);
        call("{\"MethodName\":\"getfundrequestapprove\",\"FundRequestID\":\"303\",\"Approveid\":\"0\"}");
        row(screen, "303", R.id.accept).performClick();
        waitFor(() -> "Unknown or already decided fund request 303".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 3 because the refused request keeps its row.
        assertEquals(3, list(screen).getAdapter().getItemCount());
    }
}
