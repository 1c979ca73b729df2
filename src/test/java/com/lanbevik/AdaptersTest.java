/*
 * Exercises two list adapters directly under Robolectric, with a fully set-up HomeActivity serving
 * only as the Context that rows are inflated with. One test binds a cash row and then a bank row
 * into the same holder. It checks that the bank row turns on the three sections the cash row hid
 * and that each bank value lands in its own text view. The other builds two disputes whose fields
 * all embed their own transaction ID, so a value shown in the wrong row or wrong view fails the
 * comparison.
 */
package com.lanbevik;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanbevik.Activity.HomeActivity;
import com.lanbevik.Adapter.FundRequestListAdapter;
import com.lanbevik.Adapter.RaiseDisputeSummaryAdapter;
import com.lanbevik.Models.FundRequestHistoryList;
import com.lanbevik.Models.RaiseDisputeSummaryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly built
     * activity.
     */
    private final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /**
     * The amount is fixed at "500.00"; only the payment mode and the three bank-related fields
     * vary between rows.
     */
    private static FundRequestHistoryList request(String mode, String number, String fromBank, String toBank) {
        FundRequestHistoryList request = new FundRequestHistoryList();
        request.setPaymentMode(mode);
        request.setAmount("500.00");
        request.setChequeOrDDNumber(number);
        request.setFromBankName(fromBank);
        request.setToBankName(toBank);
        return request;
    }

    /**
     * The view found by id is cast to TextView, so an id that names a non-text view fails with
     * ClassCastException.
     */
    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aBankRowRecycledAfterACashRowShowsItsSectionsAndEachBankInItsOwnView() {
        ArrayList<FundRequestHistoryList> list = new ArrayList<>(Arrays.asList(
                request("Cash", "", "", ""), request("Bank Transfer", "UTR88123", "State Bank of India", "HDFC Bank")));
        FundRequestListAdapter adapter = new FundRequestListAdapter(activity, list);
        // View type 0 is passed directly, and a bare FrameLayout serves as parent, so the row is
        // inflated but never attached to a list.
        FundRequestListAdapter.HistoryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        int[] sections = {R.id.ll_transaction_no, R.id.ll_from, R.id.ll_to};

        // Position 0 is the cash row with empty fields; rebinding the same holder at position 1
        // below reproduces a recycled view.
        adapter.onBindViewHolder(holder, 0);
        for (int section : sections) {
            assertEquals(View.GONE, holder.itemView.findViewById(section).getVisibility());
        }
        adapter.onBindViewHolder(holder, 1);
        for (int section : sections) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(section).getVisibility());
        }
        assertEquals("UTR88123", text(holder, R.id.tv_transaction_no));
        assertEquals("State Bank of India", text(holder, R.id.tv_from_bank));
        assertEquals("HDFC Bank", text(holder, R.id.tv_to_bank));
    }

    @Test
    public void disputeRowsShowEachDisputesFields() {
        ArrayList<RaiseDisputeSummaryList> list = new ArrayList<>();
        // The values are built from the ID, so "5001" gives "Remark 5001", "Message 5001", "Open
        // 5001" and a date ending in 5001.
        for (String id : new String[]{"5001", "5002"}) {
            RaiseDisputeSummaryList dispute = new RaiseDisputeSummaryList();
            dispute.setTransID(id);
            dispute.setDateTime("02/12/2026 " + id);
            dispute.setDisputeRemark("Remark " + id);
            dispute.setMessage("Message " + id);
            dispute.setDisputeStatus("Open " + id);
            list.add(dispute);
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        RaiseDisputeSummaryAdapter adapter = new RaiseDisputeSummaryAdapter(list, recyclerView);
        for (int position = 0; position < list.size(); position++) {
            // The view type comes from the adapter for each position, and a new holder is made for
            // every row, so each row is checked in the view its type inflates.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            String id = list.get(position).getTransID();
            assertEquals(id, text(holder, R.id.trans_id));
            assertEquals("02/12/2026 " + id, text(holder, R.id.date_time));
            assertEquals("Remark " + id, text(holder, R.id.txtremark));
            assertEquals("Message " + id, text(holder, R.id.txtmessage));
            assertEquals("Open " + id, text(holder, R.id.disput_status));
        }
    }
}
