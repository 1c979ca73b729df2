/*
 * Displays a user's fund request history as a flat list, one row per request with payment mode,
 * amount, reference number, date, remark, status and both bank names. It has a single row type, so
 * there is no progress row. Every entry is dereferenced while binding, so entries must be
 * non-null. Sections of a row are shown or hidden per request by its payment mode.
 */
package com.lanbevik.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevik.Models.FundRequestHistoryList;
import com.lanbevik.R;

import java.util.ArrayList;

/**
 * Typed with its own holder, so onBindViewHolder receives a HistoryViewHolder without casting.
 */
public class FundRequestListAdapter extends RecyclerView.Adapter<FundRequestListAdapter.HistoryViewHolder> {
    private ArrayList<FundRequestHistoryList> list;
    private Activity activity;

    public FundRequestListAdapter(Activity activity, ArrayList<FundRequestHistoryList> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, leaving the insertion to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fund_request, parent, false);
        HistoryViewHolder vh = new HistoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // All text views are filled even for cash rows whose sections are hidden afterwards. A
        // recycled row made visible again never shows an older request's text.
        holder.tv_payment_mode.setText(list.get(position).getPaymentMode());
        holder.amount.setText(list.get(position).getAmount());
        holder.tv_transaction_no.setText(list.get(position).getChequeOrDDNumber());
        holder.tv_date.setText(list.get(position).getDateTime());
        holder.tv_remak.setText(list.get(position).getRemark());
        holder.tv_status.setText(list.get(position).getRequestStatus());
        holder.tv_to_bank.setText(list.get(position).getToBankName());
        holder.tv_from_bank.setText(list.get(position).getFromBankName());

        // Cash requests have no transaction number or bank details
        if (list.get(position).getPaymentMode().equals("Cash")) {
            // GONE rather than INVISIBLE, so the hidden sections take no space and the row
            // shrinks.
            holder.ll_transaction_no.setVisibility(View.GONE);
            holder.ll_from.setVisibility(View.GONE);
            holder.ll_to.setVisibility(View.GONE);
        } else {
            // Needed because holders are recycled: a row that last showed a cash request would
            // otherwise stay collapsed for a cheque. The match is exact, so "cash" or "CASH" keeps
            // the sections visible.
            holder.ll_transaction_no.setVisibility(View.VISIBLE);
            holder.ll_from.setVisibility(View.VISIBLE);
            holder.ll_to.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Exactly one row per list entry.
        return list.size();
    }

    /**
     * The three LinearLayouts wrap the transaction-number and bank sections toggled for cash
     * requests.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_payment_mode;
        TextView amount;
        TextView tv_transaction_no;
        TextView tv_date;
        TextView tv_remak;
        TextView tv_status;
        TextView tv_to_bank;
        TextView tv_from_bank;
        LinearLayout ll_transaction_no;
        LinearLayout ll_from;
        LinearLayout ll_to;

        public HistoryViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_payment_mode = itemLayoutView.findViewById(R.id.tv_payment_mode);
            amount = itemLayoutView.findViewById(R.id.amount);
            tv_transaction_no = itemLayoutView.findViewById(R.id.tv_transaction_no);
            tv_date = itemLayoutView.findViewById(R.id.tv_date);
            tv_remak = itemLayoutView.findViewById(R.id.tv_remak);
            tv_status = itemLayoutView.findViewById(R.id.tv_status);
            tv_to_bank = itemLayoutView.findViewById(R.id.tv_to_bank);
            tv_from_bank = itemLayoutView.findViewById(R.id.tv_from_bank);
            ll_transaction_no = itemLayoutView.findViewById(R.id.ll_transaction_no);
            ll_from = itemLayoutView.findViewById(R.id.ll_from);
            ll_to = itemLayoutView.findViewById(R.id.ll_to);
        }
    }
}
