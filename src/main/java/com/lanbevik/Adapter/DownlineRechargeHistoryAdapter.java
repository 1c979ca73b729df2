/*
 * Lists recharge transactions of downline accounts: operator, mobile number, amount, transaction
 * and API references, date, and a status line colored by outcome. A null list entry becomes an
 * indeterminate progress row instead. The view type comes from the entry, the holder from the view
 * type, and the binding path from the holder's class.
 */
package com.lanbevik.Adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbevik.Models.DownlineRechargeHistoryPojo;
import com.lanbevik.R;
import com.lanbevik.Utils.OnLoadMoreListener;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class DownlineRechargeHistoryAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    ArrayList<DownlineRechargeHistoryPojo> list;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public DownlineRechargeHistoryAdapter(ArrayList<DownlineRechargeHistoryPojo> list, RecyclerView recyclerView) {
        // Kept by reference, not copied. Changes made by the caller appear once the adapter is
        // notified.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entry gives the progress layout. Any real transaction gives the history row.
        return list.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_history_adapter, parent, false);
            vh = new TransViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TransViewHolder) {

            TransViewHolder historyHolder = (TransViewHolder) holder;

            // Operator name and API transaction id are wrapped in parentheses, so X becomes "(X)".
            // A null value would print as "(null)" through string concatenation.
            historyHolder.operatorName.setText("(" + list.get(position).getOperatorName() + ")");
            historyHolder.TransID.setText(list.get(position).getTransid());
            historyHolder.amountTxt.setText(list.get(position).getAmount());
            historyHolder.mobile.setText(list.get(position).getMobileNo());
            // Status gets a prefix, so "Success" is displayed as "Recharge Success".
            historyHolder.statusTxt.setText("Recharge " + list.get(position).getStatus());
            historyHolder.historyDate.setText(list.get(position).getDate());
            historyHolder.operatorRef.setText(list.get(position).getAPIMessage());
            historyHolder.apiID.setText("(" + list.get(position).getAPITransID() + ")");

            // Status must be non-null, since equals is called on it. The match is exact and
            // case-sensitive, so only "Failed" and "Pending" get their own colors. Any other
            // value, such as "Success" or "failed", takes the last branch.
            if (list.get(position).getStatus().equals("Failed")) {
                historyHolder.statusTxt.setTextColor(Color.parseColor("#B71C1C"));
            } else if (list.get(position).getStatus().equals("Pending")) {
                historyHolder.statusTxt.setTextColor(Color.parseColor("#FFD600"));
            } else {
                // Every branch sets a color because holders are recycled. A reused row therefore
                // never keeps the color of the transaction it showed before.
                historyHolder.statusTxt.setTextColor(Color.parseColor("#1B5E20"));
            }

        } else {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Reached only for null entries, which got a progress holder in onCreateViewHolder.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // Counts placeholder nulls as well as transactions.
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
     * Caches the row's views once at creation. The recharge_history_adapter layout must contain
     * every id looked up here.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView operatorName;
        TextView amountTxt;
        TextView statusTxt;
        TextView TransID;
        TextView historyDate;
        TextView mobile;
        TextView apiID;
        TextView operatorRef;
        FancyButton btnRetry;

        public TransViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            operatorName = itemLayoutView.findViewById(R.id.recharge_operator);
            amountTxt = itemLayoutView.findViewById(R.id.amount);
            statusTxt = itemLayoutView.findViewById(R.id.recharge_status);
            TransID = itemLayoutView.findViewById(R.id.txn_id);
            historyDate = itemLayoutView.findViewById(R.id.date_time);
            mobile = itemLayoutView.findViewById(R.id.recharge_mobile);
            apiID = itemLayoutView.findViewById(R.id.api_id);
            operatorRef = itemLayoutView.findViewById(R.id.operatorRef);
            btnRetry = itemLayoutView.findViewById(R.id.retry_btn);

        }
    }
}
