/*
 * Runs the recharge history, fund transfer detail and income screens against date-range queries.
 * submit types the range, clicks done, waits for a new adapter with the expected row count and
 * keys the rows by one text view, so their on-screen order doesn't matter. The tests check
 * recharge status text and colour, transfer amounts, the 30-day limit and the server's refusal of
 * a bad date.
 */
package com.lanbevik;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanbevik.Activity.DownlineRechargeHistory;
import com.lanbevik.Activity.FundTransferDetailActivity;
import com.lanbevik.Activity.IncomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The screens that read the downline's records over a date range; a tall screen lays out every row. */
@Config(qualifiers = "h2000dp")
public class HistoryTest extends AppTestCase {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_fund_transfer);
    }

    /** Submits the range and returns the rows shown, by the text of idView. */
    private static Map<String, View> submit(Activity screen, String from, String to, int rows, int idView) {
        type(screen, R.id.from_date, from);
        type(screen, R.id.to_date, to);
        // Keeping the old adapter lets the wait tell a fresh result from a list that already shows
        // the same number of rows.
        RecyclerView.Adapter<?> before = list(screen).getAdapter();
        screen.findViewById(R.id.done_fund_transfer_detail).performClick();
        waitFor(() -> list(screen).getAdapter() != before && list(screen).getChildCount() == rows);
        // A TreeMap sorts its keys as strings, so key sets print in a fixed order such as [5001,
        // 5002, 5004]; rows with the same text would overwrite each other.
        Map<String, View> shown = new TreeMap<>();
        for (int i = 0; i < rows; i++) {
            View row = list(screen).getChildAt(i);
            shown.put(((TextView) row.findViewById(idView)).getText().toString(), row);
        }
        return shown;
    }

    private static void assertStatus(View row, String status, String colour) {
        TextView text = row.findViewById(R.id.recharge_status);
        assertEquals("Recharge " + status, text.getText().toString());
        assertEquals(Color.parseColor(colour), text.getCurrentTextColor());
    }

    private static <T extends Activity> T openWithRetailers(Class<T> screenClass) {
        T screen = launch(screenClass);
        waitFor(() -> items(screen, R.id.retailers) == 3);
        return screen;
    }

    @Test
    public void rechargesAreFilteredByRangeRetailerServiceAndOperator() {
        signedIn();
        DownlineRechargeHistory screen = openWithRetailers(DownlineRechargeHistory.class);
        waitFor(() -> items(screen, R.id.servicetype) == 3);
        select(screen.findViewById(R.id.servicetype), 1);
        // The operator list is awaited only after a service type is chosen, since it is loaded for
        // that type.
        waitFor(() -> items(screen, R.id.opratortype) == 3);
        assertEquals("[All Operator, Airtel, Jio]", ((MaterialSpinner) screen.findViewById(R.id.opratortype)).getItems().toString());

        // Dates without leading zeros are accepted, as ApiServer parses them with the pattern
        // d/M/uuuu.
        Map<String, View> rows = submit(screen, "1/12/2026", "16/12/2026", 3, R.id.txn_id);
        assertEquals("[5001, 5002, 5004]", rows.keySet().toString());
        assertStatus(rows.get("5001"), "Success", "#1B5E20");
        assertStatus(rows.get("5002"), "Failed", "#B71C1C");
        assertStatus(rows.get("5004"), "Pending", "#FFD600");
        assertEquals("(Airtel)", ((TextView) rows.get("5001").findViewById(R.id.recharge_operator)).getText().toString());

        select(screen.findViewById(R.id.retailers), 1);
        select(screen.findViewById(R.id.opratortype), 2);
        // Retailer index 1 together with Jio at operator index 2 leaves only 5002, so both filters
        // apply at once.
        rows = submit(screen, "1/12/2026", "16/12/2026", 1, R.id.txn_id);
        assertEquals("[5002]", rows.keySet().toString());
    }

    @Test
    public void transfersAreListedForTheChosenRetailer() {
        signedIn();
        FundTransferDetailActivity screen = openWithRetailers(FundTransferDetailActivity.class);
        select(screen.findViewById(R.id.retailers), 1);
        View row = submit(screen, "01/12/2026", "16/12/2026", 1, R.id.trans_id).get("7002");
        assertEquals("1000.00", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The previous balance of 500.00 plus the credited 1000.00 gives the 1500.00 balance.
        assertEquals("500.00", ((TextView) row.findViewById(R.id.remain_balance)).getText().toString());
        assertEquals("1500.00", ((TextView) row.findViewById(R.id.balance)).getText().toString());
        assertEquals("(Cr)", ((TextView) row.findViewById(R.id.trans_type)).getText().toString());
    }

    @Test
    public void aRangeOfThirtyDaysIsSentAndOfThirtyOneRefused() {
        signedIn();
        for (Class<? extends Activity> screenClass : Arrays.asList(DownlineRechargeHistory.class, FundTransferDetailActivity.class)) {
            Activity screen = openWithRetailers(screenClass);
            // 31 October to 1 December spans 31 days, one over the limit.
            type(screen, R.id.from_date, "31/10/2026");
            type(screen, R.id.to_date, "1/12/2026");
            screen.findViewById(R.id.done_fund_transfer_detail).performClick();
            waitForSnackbar(screen, "Please Select Date difference 30 days");
            // No adapter was set, so the range was refused before any request.
            assertNull(list(screen).getAdapter());
            // 1 November to 1 December is exactly 30 days, so it is sent.
            submit(screen, "1/11/2026", "1/12/2026", 2, R.id.date_time);
        }
    }

    @Test
    public void theServersRefusalIsShown() {
        signedIn();
        for (Class<? extends Activity> screenClass : Arrays.asList(DownlineRechargeHistory.class, FundTransferDetailActivity.class)) {
            Activity screen = openWithRetailers(screenClass);
            // The server refuses "someday", yet submit still expects a new, empty adapter, so a
            // refused reply replaces the list.
            submit(screen, "someday", "1/12/2026", 0, R.id.date_time);
            assertEquals("DateFrom must be a date as day/month/year", ShadowToast.getTextOfLatestToast());
        }
        IncomeActivity income = launch(IncomeActivity.class);
        // The total is filled on launch, so waiting for it keeps the typed date from racing the
        // first load.
        waitFor(() -> text(income, R.id.tv_total_income).length() > 0);
        type(income, R.id.from_date, "someday");
        income.findViewById(R.id.done).performClick();
        // The income screen shows the same refusal in a snackbar, where the list screens use a
        // toast.
        waitForSnackbar(income, "DateFrom must be a date as day/month/year");
    }
}
