/*
 * Shows fund transfer ledger entries, each with transaction id, amount, balance, previous balance,
 * narration, date, and a type in parentheses. A null entry in the list is drawn as a loading row
 * with an indeterminate progress bar. The view type is chosen from the entry, the holder from that
 * type, and the binding from the holder's class, so all three must stay in step.
 */
package com.lanbevik.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbevik.Models.FundTransferDetailPojo;
import com.lanbevik.R;
import com.lanbevik.Utils.OnLoadMoreListener;

import java.util.ArrayList;

public class FundTransferDetailAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    ArrayList<FundTransferDetailPojo> list;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public FundTransferDetailAdapter(ArrayList<FundTransferDetailPojo> list, RecyclerView recyclerView) {
        // Stored without copying, so the adapter always reads the caller's current list.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entry gives VIEW_PROG. Any non-null transfer gives VIEW_ITEM.
        return list.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // attachToRoot is false because RecyclerView inserts the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fund_transfer_detail, parent, false);
            vh = new TransViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only non-null entries reach this branch, since a null entry received a progress holder.
        if (holder instanceof TransViewHolder) {

            TransViewHolder historyHolder = (TransViewHolder) holder;
            historyHolder.transID.setText(list.get(position).getTransid());
            historyHolder.amountTxt.setText(list.get(position).getAmount());
            // The balance view shows getBalance while the view named remainBalance shows
            // getPreviousbal. Check both when changing either.
            historyHolder.balance.setText(list.get(position).getBalance());
            historyHolder.narrationTxt.setText(list.get(position).getNarration());
            historyHolder.transDate.setText(list.get(position).getDate());
            historyHolder.remainBalance.setText(list.get(position).getPreviousbal());
            // Factor is wrapped in parentheses, so X displays as "(X)". A null factor would
            // display "(null)".
            historyHolder.transType.setText("(" + list.get(position).getFactor() + ")");


        } else {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Progress rows have no data; binding only starts the indeterminate animation.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // Includes null loading entries, each counted as one row.
        return list.size();
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up the seven ledger views once per holder. row_fund_transfer_detail must define each
     * id.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView transType;
        TextView amountTxt;
        TextView narrationTxt;
        TextView transID;
        TextView transDate;
        TextView remainBalance;
        TextView balance;

        public TransViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            transType = itemLayoutView.findViewById(R.id.trans_type);
            amountTxt = itemLayoutView.findViewById(R.id.amount);
            narrationTxt = itemLayoutView.findViewById(R.id.narration);
            transID = itemLayoutView.findViewById(R.id.trans_id);
            transDate = itemLayoutView.findViewById(R.id.date_time);
            remainBalance = itemLayoutView.findViewById(R.id.remain_balance);
            balance = itemLayoutView.findViewById(R.id.balance);
        }
    }
}
