/*
 * Checks that, after the income screen's first load, a date range replaces its totals: the profit
 * is awaited first, then the success, failed and pending amounts are read as two-decimal strings.
 */
package com.lanbevik;

import com.lanbevik.Activity.IncomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IncomeActivityTest extends AppTestCase {

    @Test
    public void aRangeShowsTheTotalsOfTheDistributorAndItsDownline() {
        signedIn();
        IncomeActivity screen = launch(IncomeActivity.class);
        waitFor(() -> text(screen, R.id.tv_total_income).length() > 0);
        type(screen, R.id.from_date, "1/12/2026");
        type(screen, R.id.to_date, "16/12/2026");
        screen.findViewById(R.id.done).performClick();
        waitFor(() -> text(screen, R.id.tv_total_income).toString().equals("23.98"));
        assertEquals("899.00", text(screen, R.id.tv_total_success).toString());
        assertEquals("299.00", text(screen, R.id.tv_total_failed).toString());
        assertEquals("149.00", text(screen, R.id.total_pending).toString());
    }
}
