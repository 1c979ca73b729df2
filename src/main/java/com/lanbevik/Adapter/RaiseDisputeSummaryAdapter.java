/*
 * Lists disputes raised on transactions, showing transaction id, date, remark, message and dispute
 * status. Unlike the other paged adapters here, it picks the row kind by comparing the position
 * with the list size rather than by checking for a null entry. Binding chooses the path by holder
 * class. Item views are cast to CustomTextviewRegular, so the layout must use that view for each
 * field.
 */
package com.lanbevik.Adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbevik.Models.RaiseDisputeSummaryList;
import com.lanbevik.R;
import com.lanbevik.Utils.CustomTextviewRegular;
import com.lanbevik.Utils.OnLoadMoreListener;

import java.util.List;

public class RaiseDisputeSummaryAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Accepts any List implementation and keeps it by reference.
     */
    List<RaiseDisputeSummaryList> list;
    private int visibleThreshold = 5;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean Prog, loading;

    public RaiseDisputeSummaryAdapter(List<RaiseDisputeSummaryList> list, RecyclerView recyclerView) {
        this.list = list;

    }

    @Override
    public int getItemViewType(int position) {
        // Logs the position and the Prog flag with no separator, so position 2 with Prog false
        // logs "2false".
        Log.d("position Value", position + "" + Prog);
        // Positions below list.size() are item rows and others are progress rows. A null entry
        // still counts as an item, so entries must be non-null for binding.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two codes. getItemViewType only ever
        // produces those two.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raise_dispute_adapter, parent, false);
            return new HistoryViewHolder(v);
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(v);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item branch reads five string fields of the dispute at this position.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            historyHolder.TransID.setText(list.get(position).getTransID());
            historyHolder.disputeDate.setText(list.get(position).getDateTime());
            historyHolder.remark.setText(list.get(position).getDisputeRemark());
            historyHolder.msg.setText(list.get(position).getMessage());
            historyHolder.disputeStatus.setText(list.get(position).getDisputeStatus());

        } else {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Progress rows only need the bar set to indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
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

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView remark;
        TextView msg;
        TextView TransID;
        TextView disputeDate;
        TextView disputeStatus;

        /**
         * Each cast requires the layout view to be a CustomTextviewRegular, which must be a
         * TextView subtype for these assignments to compile. Any other view type throws
         * ClassCastException when the holder is created.
         */
        public HistoryViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            remark = (CustomTextviewRegular) itemLayoutView.findViewById(R.id.txtremark);
            msg = (CustomTextviewRegular) itemLayoutView.findViewById(R.id.txtmessage);
            TransID = (CustomTextviewRegular) itemLayoutView.findViewById(R.id.trans_id);
            disputeDate = (CustomTextviewRegular) itemLayoutView.findViewById(R.id.date_time);
            disputeStatus = (CustomTextviewRegular) itemLayoutView.findViewById(R.id.disput_status);
        }
    }
}
