/*
 * Shows fund requests that are waiting for a decision, one row per request with its details plus
 * accept and reject buttons. Clicks on those buttons go to the hosting activity. A null entry in
 * the list stands for a loading row and gets an indeterminate progress bar instead.
 * getItemViewType picks the row kind from the entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it by holder class. All three must agree. The list is held by
 * reference, so its owner must call the adapter's notify methods after changing it.
 */
package com.lanbevik.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbevik.Models.ApproveFundRequestPojo;
import com.lanbevik.R;
import com.lanbevik.Utils.OnLoadMoreListener;

import java.util.ArrayList;

public class ApproveFundRequestAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType. Only their difference matters, since
     * RecyclerView uses them to keep holders of each layout apart.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    ArrayList<ApproveFundRequestPojo> list;
    /**
     * Hosting activity. It also serves as the click listener for every row's accept and reject
     * buttons.
     */
    Activity ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public ApproveFundRequestAdapter(Activity ctx, ArrayList<ApproveFundRequestPojo> list, RecyclerView recyclerView) {
        // Stored without copying, so rows show whatever the caller's list holds at bind time.
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives VIEW_PROG, a progress row. Any non-null request gives VIEW_ITEM.
        return list.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // attachToRoot is false because RecyclerView adds the row itself. parent is still
            // passed so the layout's params resolve against it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_approve_fund_request, parent, false);
            vh = new TransViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder class mirrors the view type, so this branch only sees non-null entries and the
        // else branch only gets progress holders.
        if (holder instanceof TransViewHolder) {
            TransViewHolder historyHolder = (TransViewHolder) holder;
            historyHolder.mamber_name.setText(list.get(position).getMemberName());
            historyHolder.mamber_id.setText(list.get(position).getMemberID());
            historyHolder.from_bank.setText(list.get(position).getFromBank());
            historyHolder.to_bank.setText(list.get(position).getToBank());
            historyHolder.amountTxt.setText(list.get(position).getAmount());
            historyHolder.payment_mode.setText(list.get(position).getPaymentMode());
            historyHolder.chequeOrDDNumber.setText(list.get(position).getChequeOrDDNumber());
            historyHolder.requestStatus1.setText(list.get(position).getRequestStatus1());
            historyHolder.requestDate.setText(list.get(position).getRequestDate());
            historyHolder.approve_reject_date.setText(list.get(position).getApproveRejectDate());
            historyHolder.fundRequestID.setText(list.get(position).getFundRequestID());

            ApproveFundRequestPojo pojo = list.get(position);

            // The hosting activity handles accept/reject clicks using the tagged request id and position
            historyHolder.accept.setTag(R.string.string_id, pojo.getFundRequestID());
            // The position is stored as a string, so position 4 becomes "4" and the click handler
            // must parse it back. The keys are resource ids because View.setTag(int, Object)
            // requires that kind of key.
            historyHolder.accept.setTag(R.string.positions, "" + position);
            // ctx must implement View.OnClickListener. Otherwise this cast throws
            // ClassCastException when the first request row is bound.
            historyHolder.accept.setOnClickListener((View.OnClickListener) ctx);
            historyHolder.reject.setTag(R.string.string_id, pojo.getFundRequestID());
            historyHolder.reject.setTag(R.string.positions, "" + position);
            historyHolder.reject.setOnClickListener((View.OnClickListener) ctx);


        } else {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Progress rows carry no data, so binding only makes the bar spin without a fixed
            // value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
            // Null loading entries are counted too, so each progress row takes a position.
            return list.size();
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holder for the loading row. Its layout must contain a ProgressBar with id progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Finds each row view once per holder so that binding needs no lookups. mamber_name reads
     * R.id.member_name while mamber_id reads R.id.mamber_id, as the layout names them.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView mamber_name;
        TextView mamber_id;
        TextView from_bank;
        TextView to_bank;
        TextView amountTxt;
        TextView payment_mode;
        TextView requestStatus1;
        TextView chequeOrDDNumber;
        TextView requestDate;
        TextView approve_reject_date;
        TextView fundRequestID;
        TextView accept;
        TextView reject;

        public TransViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mamber_name = itemLayoutView.findViewById(R.id.member_name);
            mamber_id = itemLayoutView.findViewById(R.id.mamber_id);
            from_bank = itemLayoutView.findViewById(R.id.from_bank);
            to_bank = itemLayoutView.findViewById(R.id.to_bank);
            amountTxt = itemLayoutView.findViewById(R.id.amount);
            payment_mode = itemLayoutView.findViewById(R.id.payment_mode);
            requestStatus1 = itemLayoutView.findViewById(R.id.requestStatus1);
            chequeOrDDNumber = itemLayoutView.findViewById(R.id.chequeOrDDNumber);
            requestDate = itemLayoutView.findViewById(R.id.requestDate);
            approve_reject_date = itemLayoutView.findViewById(R.id.approve_reject_date);
            fundRequestID = itemLayoutView.findViewById(R.id.fundRequestID);
            accept = itemLayoutView.findViewById(R.id.accept);
            reject = itemLayoutView.findViewById(R.id.reject);
        }
    }
}
